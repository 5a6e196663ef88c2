/*
 * Holds one record made of six text fields and a released flag, with plain getters and setters. It
 * orders records by a number computed from the date string.
 */
package com.fenvabex.electro_harmonix.model;

public class ParseNewData implements Comparable<ParseNewData>{
    private String alert;
    private String title;
    private String category;// Catalog Category
    private String date;//Date of data released
    private String fileData;
    private String imgData;

    private boolean released;//If data are publicly released

    /**
     * Leaves every String field null and released false, so date must be set before compareTo runs
     * on or against this object.
     */
    public ParseNewData(){

    }
    public ParseNewData(String alert, String title, String category, String date,
                        String fileData, String imgData, boolean released) {
        this.alert = alert;
        this.title = title;
        this.category = category;
        this.date = date;
        this.fileData = fileData;
        this.imgData = imgData;
        this.released = released;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFileData() {
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public boolean isReleased() {
        return released;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    // Orders by date, newest first
    @Override
    public int compareTo(ParseNewData otherNewData) {
        // Parses the two-character fields at positions 0-1, 3-4 and 6-7, skipping the characters
        // at 2 and 5, and weights them 1000, 1 and 100000 so the last field dominates. For
        // example, "03/15/21" gives 3*1000+15+21*100000 = 2103015. A date shorter than eight
        // characters throws StringIndexOutOfBoundsException, and a non-numeric field throws
        // NumberFormatException.
        int compareValue = Integer.parseInt(date.substring(0,2))*1000;
        compareValue += Integer.parseInt(date.substring(3,5));
        compareValue += Integer.parseInt(date.substring(6,8))*100000;

        int orderValue = Integer.parseInt(otherNewData.getDate().substring(0,2))*1000;
        orderValue += Integer.parseInt(otherNewData.getDate().substring(3,5));
        orderValue += Integer.parseInt(otherNewData.getDate().substring(6,8))*100000;
        // Returning the other value minus this one puts the larger value first. Each value's
        // magnitude stays below ten million, so the subtraction cannot overflow an int.
        return orderValue-compareValue;
    }
}
