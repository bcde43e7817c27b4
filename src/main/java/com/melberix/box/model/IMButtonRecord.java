/*
 * Holds one stored interaction entry as a Realm object: a Button string, Click and Success flags,
 * an isInputs flag and three String ids (lessonId, start_type_id, step). Each public getter and
 * setter delegates to the matching realmGet$/realmSet$ accessor. On a managed instance Realm's
 * proxy subclass overrides those accessors, so the public methods must not touch the fields
 * directly. A new record starts with all three booleans false and all four strings null.
 */
package com.melberix.box.model;

import io.realm.RealmObject;
import io.realm.IMButtonRecordRealmProxyInterface;

/***
 *
 * 交互的记录
 *
 */

public class IMButtonRecord extends RealmObject implements IMButtonRecordRealmProxyInterface{
    private String Button;
    private boolean Click;
    private boolean Success;

    /**
     * Realm names each column after its field, so the isInputs()/setInputs() pair maps to the
     * isInputs column; renaming the field changes the stored schema.
     */
    private boolean isInputs;
    private String lessonId;
    private String start_type_id;
    private String step;

    public IMButtonRecord(){

    }

    public String getLessonId() {
        return realmGet$lessonId();
    }

    public String getStart_type_id() {
        return realmGet$start_type_id();
    }

    public boolean isInputs() {
        return realmGet$isInputs();
    }

    public void setInputs(boolean inputs) {
        realmSet$isInputs(inputs);
    }

    public String getStep() {
        return realmGet$step();
    }

    public void setLessonId(String lessonId) {
        realmSet$lessonId(lessonId);
    }

    public void setStart_type_id(String start_type_id) {
        realmSet$start_type_id(start_type_id);
    }

    public void setStep(String step) {
        realmSet$step(step);
    }

    public boolean isClick() {
        return realmGet$Click();
    }

    public boolean isSuccess() {
        return realmGet$Success();
    }

    public String getButton() {
        return realmGet$Button();
    }

    public void setButton(String button) {
        realmSet$Button(button);
    }

    public void setClick(boolean click) {
        realmSet$Click(click);
    }

    /**
     * Stores the flag unchanged; nothing ties Success to Click, so a record can be marked
     * successful without being marked clicked.
     */
    public void setSuccess(boolean seccess) {
        realmSet$Success(seccess);
    }

    /**
     * Returns the Button value alone, so the record prints as its button text, and toString yields
     * null when Button was never set.
     */
    @Override
    public String toString(){
        return getButton();
    }

    @Override
    public String realmGet$Button() {
        return Button;
    }

    @Override
    public boolean realmGet$Click() {
        return Click;
    }

    @Override
    public boolean realmGet$Success() {
        return Success;
    }

    @Override
    public boolean realmGet$isInputs() {
        return isInputs;
    }

    @Override
    public String realmGet$lessonId() {
        return lessonId;
    }

    @Override
    public String realmGet$start_type_id() {
        return start_type_id;
    }

    @Override
    public String realmGet$step() {
        return step;
    }

    @Override
    public void realmSet$Button(String button) {
        this.Button=button;
    }

    @Override
    public void realmSet$Click(boolean click) {
        this.Click=click;
    }

    @Override
    public void realmSet$Success(boolean success) {
        this.Success=success;
    }

    @Override
    public void realmSet$isInputs(boolean isInputs) {
        this.isInputs=isInputs;
    }

    @Override
    public void realmSet$lessonId(String lessonId) {
        this.lessonId=lessonId;
    }

    @Override
    public void realmSet$start_type_id(String start_type_id) {
        this.start_type_id=start_type_id;
    }

    @Override
    public void realmSet$step(String step) {
        this.step=step;
    }
}
