/*
 * Plain holder for an entry's icon URL, name, description and target URL.
 */
package com.prirotec.model.items;

public class SecondMainItem {
    public String mIconUrl;
    public String mName;
    public String mDesc;
    public String mTargetUrl;
}
