/*
 * Turns raw bytes holding a JSON array of option objects into an OptionList, decoding them with
 * the platform default charset and mapping them through Gson.
 */
package com.brabetix.streaming.data.model.dv;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class OptionList {

    public List<Option> options;

    public static OptionList parse(byte[] responseString) {
        TypeToken<List<Option>> typeToken = new TypeToken<List<Option>>(){};
        List<Option> options = (List<Option>) new Gson().fromJson(
                new String(responseString),
                typeToken.getType()
        );
        OptionList optionList = new OptionList();
        optionList.options = options;
        return optionList;
    }
}
