package model;

import java.io.Serializable;

/** One news source the broker offers: the code sent as newsType and the name shown. */
public final class NewsType implements Serializable {
    public final String code;
    public final String name;

    public NewsType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }
}
