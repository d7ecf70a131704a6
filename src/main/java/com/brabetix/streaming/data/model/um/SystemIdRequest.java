package com.brabetix.streaming.data.model.um;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class SystemIdRequest {


    @w7.b_2("systemId")
    private List<String> systemIds;


    public void setSystemIds(ArrayList<String> systemIds) {
        this.systemIds = systemIds;
    }
}
