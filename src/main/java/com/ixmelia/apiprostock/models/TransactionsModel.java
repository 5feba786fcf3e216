/*
 * Carries one transaction as mutable strings plus an integer ID, with no parsing or checks. Two
 * groups of fields share the object. The status values (ID, verified, keys, type, quantity, names,
 * message and the two flag strings) are set by the nine-argument constructor, and the
 * model-prefixed detail values are set only through setters. clear() resets just the second group,
 * so a caller can keep the status values while swapping in the details of another entry. Fields
 * are declared between the accessors, so the full set is spread across the class.
 */
package com.ixmelia.apiprostock.models;

public class TransactionsModel {
    /**
     * The only int field; it stays 0 after the no-argument constructor, while every other value is
     * a String or null.
     */
    private int transID;

    private String verified;

    private String SPKey;

    private String transType;

    /**
     * The field name is capitalized, so the constructor and setQuantity assign it without this.,
     * since the lowercase parameter quantity does not shadow it.
     */
    private String Quantity;

    private String SPName;

    private String messageText;

    /**
     * Leaves transID at 0 and every String field null until setters run.
     */
    public TransactionsModel() {

    }

    /**
     * Every value, including Quantity, is stored as the given String without parsing. The last two
     * parameters fill lMismatch and lCorrect.
     */
    public TransactionsModel(
            int transID,
            String verified,
            String SPKey,
            String transType,
            String quantity,
            String SPName,
            String messageText,
            String lMismatch,
            String lCorrect) {
        this.transID = transID;
        this.verified = verified;
        this.SPKey = SPKey;
        this.transType = transType;
        Quantity = quantity;
        this.SPName = SPName;
        this.messageText = messageText;
        this.lMismatch = lMismatch;
        this.lCorrect = lCorrect;
    }

    /**
     * Filled by the constructor's eighth argument and kept as text.
     */
    private String lMismatch;

    public String getModelBarcode() {
        return modelBarcode;
    }

    public void setModelBarcode(String modelBarcode) {
        this.modelBarcode = modelBarcode;
    }

    public String getModelDebtor() {
        return modelDebtor;
    }

    public void setModelDebtor(String modelDebtor) {
        this.modelDebtor = modelDebtor;
    }

    public String getModelDebtorKey() {
        return modelDebtorKey;
    }

    public void setModelDebtorKey(String modelDebtorKey) {
        this.modelDebtorKey = modelDebtorKey;
    }

    public String getModelDebtorName() {
        return modelDebtorName;
    }

    public void setModelDebtorName(String modelDebtorName) {
        this.modelDebtorName = modelDebtorName;
    }

    public String getModelQuantity() {
        return modelQuantity;
    }

    public void setModelQuantity(String modelQuantity) {
        this.modelQuantity = modelQuantity;
    }

    public String getModelQuantityPhysical() {
        return modelQuantityPhysical;
    }

    public void setModelQuantityPhysical(String modelQuantityPhysical) {
        this.modelQuantityPhysical = modelQuantityPhysical;
    }

    public String getModelQuantityAtDisp() {
        return modelQuantityAtDisp;
    }

    public void setModelQuantityAtDisp(String modelQuantityAtDisp) {
        this.modelQuantityAtDisp = modelQuantityAtDisp;
    }

    public String getModelTransDate() {
        return modelTransDate;
    }

    public void setModelTransDate(String modelTransDate) {
        this.modelTransDate = modelTransDate;
    }

    public String getModelRemark() {
        return modelRemark;
    }

    public void setModelRemark(String modelRemark) {
        this.modelRemark = modelRemark;
    }

    public String getModelSpKey() {
        return modelSpKey;
    }

    public void setModelSpKey(String modelSpKey) {
        this.modelSpKey = modelSpKey;
    }

    /**
     * This is the detail group; neither constructor sets any of it, so these stay null until their
     * setters are called.
     */
    private String modelBarcode;
    private String modelDebtor;
    private String modelDebtorKey;
    private String modelDebtorName;
    /**
     * Quantities are kept as text, so any numeric check or arithmetic is left to the code that
     * reads them.
     */
    private String modelQuantity;
    private String modelQuantityPhysical;
    private String modelQuantityAtDisp;
    private String modelTransDate;
    private String modelRemark;
    private String modelSpKey;

    public String getModelSpName() {
        return modelSpName;
    }

    public String getModelSpName2() {
        return modelSpName2;
    }

    public void setModelSpName(String modelSpName) {
        this.modelSpName = modelSpName;
    }

    public void setModelSpName2(String modelSpName2) {
        this.modelSpName2 = modelSpName2;
    }

    /**
     * Two separate name slots; each has its own getter and setter, and neither falls back to the
     * other.
     */
    private String modelSpName;
    private String modelSpName2;
    /**
     * Also belongs to the group that clear() resets, although it is declared after the accessor
     * block.
     */
    private String modelStockKey;
    private String modelStockLocKey;

    public String getModelStockKey() {
        return modelStockKey;
    }

    public void setModelStockKey(String modelStockKey) {
        this.modelStockKey = modelStockKey;
    }

    public String getModelStockLocKey() {
        return modelStockLocKey;
    }

    public void setModelStockLocKey(String modelStockLocKey) {
        this.modelStockLocKey = modelStockLocKey;
    }

    /**
     * Filled from the constructor's last argument and kept as the raw string.
     */
    private String lCorrect;



    public int getTransID() {
        return transID;
    }

    public void setTransID(int transID) {
        this.transID = transID;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getSPKey() {
        return SPKey;
    }

    public void setSPKey(String SPKey) {
        this.SPKey = SPKey;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    /**
     * Returns the stored text as given, so a value such as "2.50" comes back unchanged and null
     * stays null.
     */
    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getSPName() {
        return SPName;
    }

    public void setSPName(String SPName) {
        this.SPName = SPName;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    /**
     * Accessor names keep the lowercase l prefix of the field, giving getlMismatch rather than
     * getLMismatch.
     */
    public String getlMismatch() {
        return lMismatch;
    }

    public void setlMismatch(String lMismatch) {
        this.lMismatch = lMismatch;
    }

    public String getlCorrect() {
        return lCorrect;
    }

    public void setlCorrect(String lCorrect) {
        this.lCorrect = lCorrect;
    }

    /**
     * Nulls only the fields listed below. transID, verified, SPKey, transType, Quantity, SPName,
     * messageText, lMismatch and lCorrect keep their values, so one instance can be refilled for
     * another entry without rebuilding those.
     */
    public void clear() {
        modelBarcode = null;
        modelDebtor = null;
        modelDebtorKey = null;
        modelDebtorName = null;
        modelQuantity = null;
        modelQuantityPhysical = null;
        modelQuantityAtDisp = null;
        modelTransDate = null;
        modelRemark = null;
        modelSpKey = null;
        modelSpName = null;
        modelSpName2 = null;
        modelStockKey = null;
        modelStockLocKey = null;
    }
}
