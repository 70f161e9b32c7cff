/*
 * Holds one player's panel flags for new game, declaration and result, all false when created.
 */
package com.GalriTix.GameComponent;

public class GameObject {

	boolean NewGameStartPanel;
	boolean DeclartionPanel = false;
	boolean ResultPanel = false;

	public boolean isDeclartionPanel() {
		return DeclartionPanel;
	}

	public void setDeclartionPanel(boolean declartionPanel) {
		DeclartionPanel = declartionPanel;
	}

	public boolean isResultPanel() {
		return ResultPanel;
	}

	public GameObject() {
		super();
		NewGameStartPanel = false;
	}

	public void setResultPanel(boolean resultPanel) {
		ResultPanel = resultPanel;
	}

	public boolean isNewGameStartPanel() {
		return NewGameStartPanel;
	}

	public void setNewGameStartPanel(boolean newGameStartPanel) {
		NewGameStartPanel = newGameStartPanel;
	}
}
