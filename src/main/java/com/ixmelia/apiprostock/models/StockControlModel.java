/*
 * Holds one stock control entry as plain mutable data: an integer ID, several string values, a
 * selection color string and a details flag. The constructor fills every field at once, and each
 * getter or setter reads or replaces exactly one field, with no validation or copying of its own.
 */
package com.ixmelia.apiprostock.models;

public class StockControlModel {
    private int stockControlID;
    private String cKey;
    private String cText;
    private String cRowid;
    private String cImageID;
    private String selectionColor;
    private boolean isDetailsable;

    /**
     * The fourth argument is cImageID and the fifth is cRowid, which is the reverse of the field
     * declarations, so swapping them at a call site silently mixes the two strings.
     */
    public StockControlModel(int stockControlID, String cKey, String cText, String cImageID, String cRowid, String selectionColor, boolean isDetailsable) {
        this.stockControlID = stockControlID;
        this.cKey = cKey;
        this.cText = cText;
        this.cRowid = cRowid;
        this.cImageID = cImageID;
        this.selectionColor = selectionColor;
        this.isDetailsable = isDetailsable;
    }

    public int getStockControlID() {
        return stockControlID;
    }

    public void setStockControlID(int stockControlID) {
        this.stockControlID = stockControlID;
    }

    public String getcKey() {
        return cKey;
    }

    public void setcKey(String cKey) {
        this.cKey = cKey;
    }

    public String getcText() {
        return cText;
    }

    public void setcText(String cText) {
        this.cText = cText;
    }

    public String getcRowid() {
        return cRowid;
    }

    public void setcRowid(String cRowid) {
        this.cRowid = cRowid;
    }

    public String getcImageID() {
        return cImageID;
    }

    public void setcImageID(String cImageID) {
        this.cImageID = cImageID;
    }

    public String getSelectionColor() {
        return selectionColor;
    }

    public void setSelectionColor(String selectionColor) {
        this.selectionColor = selectionColor;
    }

    public boolean isDetailsable() {
        return isDetailsable;
    }

    public void setDetailsable(boolean detailsable) {
        isDetailsable = detailsable;
    }
}
