/*
 * Pairs a mutable string ID with a GameObject that the constructor creates fresh and that setObj
 * can later replace.
 */
package com.GalriTix.GameComponent;

public class PlayerScene {
    String ID;
    GameObject obj;
    public PlayerScene(String ID){
        this.ID = ID;
        obj = new GameObject();
    }
    public String getID() {
        return ID;
    }
    public void setID(String ID) {
        this.ID = ID;
    }
    public GameObject getObj() {
        return obj;
    }
    public void setObj(GameObject obj) {
        this.obj = obj;
    }

}
