/*
 * Pairs a fixed label, set at construction, with a selected flag that starts false and changes
 * only through setSelected.
 */
package com.gartevan.driver.ui.model;

public class SelectableItem {
    private String label;
    private boolean selected = false;

    public SelectableItem(String label){
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
