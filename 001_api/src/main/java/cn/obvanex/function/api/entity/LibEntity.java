/*
 * A file entity that also carries a LibType, which stays null until setLibType is called.
 */
package cn.obvanex.function.api.entity;

import cn.obvanex.function.api.enums.LibType;

public class LibEntity  extends FileEntity{

    private LibType libType;

    public LibEntity(String name) {
        super(name);
    }

    public void setLibType(LibType libType) {
        this.libType = libType;
    }

    public LibType getLibType() {
        return libType;
    }
}
