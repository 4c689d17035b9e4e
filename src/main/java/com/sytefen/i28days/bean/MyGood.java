/*
 * List row model that is either a group title, marked by isGroup and groupName, or a goods row
 * holding a ValueB and an editable number.
 */
package com.sytefen.i28days.bean;

public class MyGood {
    String groupName;
    Config.CasesB.GoodsB.ValueB valueB;
    boolean isGroup;//是否分组Title
    int number;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Config.CasesB.GoodsB.ValueB getValueB() {
        return valueB;
    }

    public void setValueB(Config.CasesB.GoodsB.ValueB valueB) {
        this.valueB = valueB;
        // Seeds number from valueB, so a null valueB throws NullPointerException. Later setNumber
        // calls change only this field, not valueB.
        number = valueB.getNum();
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
