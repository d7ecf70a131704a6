package com.brabetix.streaming.data.model.dv;

import com.google.gson.Gson;

import java.util.List;

public final class OptionList {

    public List<Option> options;

    public static OptionList parse(byte[] responseString) {
        z7.a_2<List<Option>> typeToken = new z7.a_2<List<Option>>(){};
        List<Option> options = (List<Option>) new Gson().e(
                new String(responseString),
                typeToken.b
        );
        OptionList optionList = new OptionList();
        optionList.options = options;
        return optionList;
    }
}
