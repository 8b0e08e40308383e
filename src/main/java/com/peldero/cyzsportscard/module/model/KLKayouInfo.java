/*
 * A mutable contact entry that implements the index library's ISuspensionInterface, so a list of
 * them can be grouped under letter headers. getSuspensionTag supplies each entry's header from
 * nameFirst, and getBaseIndexTag returns the same value. The name field is not consulted for
 * grouping, so an entry whose nameFirst is never set falls under "#" whatever its name.
 */
package com.peldero.cyzsportscard.module.model;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import java.io.Serializable;

public class KLKayouInfo implements Serializable, ISuspensionInterface {

    private String name;
    private int id;
    private String pic;
    private int fans;
    private String nameFirst;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setNameFirst(String nameFirst) {
        this.nameFirst = nameFirst;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The letter the contact list files this user under: the first letter of nameFirst (the
     * name's pinyin initial from the server), upper-cased, or "#" when it is not a letter A-Z.
     */
    public String getBaseIndexTag() {
        return getSuspensionTag();
    }

    @Override
    public String getSuspensionTag() {
        // For example, nameFirst "zhang" gives "Z", while "3abc", null and "" all give "#". An
        // accented first letter such as 'é' becomes 'É', which is outside A-Z, and also gives "#".
        // Since '#' precedes 'A' in char order, a plain string sort on this tag puts the "#" group
        // first.
        if (nameFirst != null && nameFirst.length() > 0) {
            char first = Character.toUpperCase(nameFirst.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "#";
    }
}
