/*
 * Holds one player's synchronization state as plain get/set properties: the current Event.State
 * level, a sort flag, a message string and references to six UI panels from the player component
 * package. No method here acts on the values beyond storing and returning them.
 */
package com.GalriTix.GameComponent;

import com.GalriTix.PlayerComponent.DeclarePanel;
import com.GalriTix.PlayerComponent.FinalPopUp;
import com.GalriTix.PlayerComponent.MessagePanel;
import com.GalriTix.PlayerComponent.ReJoinPanel;
import com.GalriTix.PlayerComponent.ResultPanel;
import com.GalriTix.PlayerComponent.SplitPanel;

public class PlayerSynchronize {
    /**
     * Null until setLevel is called, since the class declares no constructor that assigns it.
     */
    Event.State Level;
    boolean Sort;
public boolean isSort() {
	return Sort;
}
public void setSort(boolean sort) {
	Sort = sort;
}
	/**
	 * Starts as an empty string rather than null, so getMessage returns null only if setMessage
	 * was given null.
	 */
	String Message = "";
    /**
     * Every panel reference starts null and holds whatever its setter was given; set_maessage and
     * get_maessage write and read this _message field.
     */
    MessagePanel _message;
    FinalPopUp _finalPopUp;
    DeclarePanel _declarePanel;
    ReJoinPanel _rejoinPanel;
    ResultPanel _resultPanel;
    SplitPanel _splitPanel;
    public String getMessage() {
        return Message;
    }
    public void setMessage(String message) {
        Message = message;
    }
    public Event.State getLevel() {
        return Level;
    }
    public void setLevel(Event.State level) {
        Level = level;
    }
    public MessagePanel get_maessage() {
        return _message;
    }
    public void set_maessage(MessagePanel _maessage) {
        this._message = _maessage;
    }
    public FinalPopUp get_finalPopUp() {
        return _finalPopUp;
    }
    public void set_finalPopUp(FinalPopUp _finalPopUp) {
        this._finalPopUp = _finalPopUp;
    }
    public DeclarePanel get_declarePanel() {
        return _declarePanel;
    }
    public void set_declarePanel(DeclarePanel _declarePanel) {
        this._declarePanel = _declarePanel;
    }
    public ReJoinPanel get_rejoinPanel() {
        return _rejoinPanel;
    }
    public void set_rejoinPanel(ReJoinPanel _rejoinPanel) {
        this._rejoinPanel = _rejoinPanel;
    }
    public ResultPanel get_resultPanel() {
        return _resultPanel;
    }
    public void set_resultPanel(ResultPanel _resultPanel) {
        this._resultPanel = _resultPanel;
    }
    public SplitPanel get_splitPanel() {
        return _splitPanel;
    }
    public void set_splitPanel(SplitPanel _splitPanel) {
        this._splitPanel = _splitPanel;
    }
}
