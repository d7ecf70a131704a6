/*
 * Jackson-mapped response carrying a Boolean result plus two whitelists: broker entries as plain
 * strings and third-party entries as IntentWhitelist objects. Each field and accessor is bound to
 * the same JSON key. Both lists start out empty, and toString reports only their sizes.
 */
package com.brabetix.streaming.request.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import whitelist.IntentWhitelist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * With NON_NULL, a result that was never set is left out of the written JSON, while the two lists
 * default to empty and are written as empty arrays.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WhiteListResponse implements Serializable  {
    @JsonProperty("result")
    private Boolean result;
    @JsonProperty("brokerWhitelist")
    private List<String> brokerWhitelist = new ArrayList<>();
    @JsonProperty("thirdPartyWhitelist")
    private List<IntentWhitelist> thirdPartyWhitelist = new ArrayList<>();

    @JsonProperty("thirdPartyWhitelist")
    public List<IntentWhitelist> getThirdPartyWhitelist() {
        return thirdPartyWhitelist;
    }

    @JsonProperty("thirdPartyWhitelist")
    public void setThirdPartyWhitelist(List<IntentWhitelist> thirdPartyWhitelist) {
        this.thirdPartyWhitelist = thirdPartyWhitelist;
    }

    @JsonProperty("result")
    public Boolean getResult() {
        return result;
    }

    @JsonProperty("result")
    public void setResult(Boolean result) {
        this.result = result;
    }

    @JsonProperty("brokerWhitelist")
    public List<String> getBrokerWhitelist() {
        return brokerWhitelist;
    }

    @JsonProperty("brokerWhitelist")
    public void setBrokerWhitelist(List<String> brokerWhitelist) {
        this.brokerWhitelist = brokerWhitelist;
    }

    @Override
    public String toString() {
        // Prints the list sizes rather than their entries, so a response with three broker entries
        // shows brokerWhitelist=3.
        return "WhiteListResponse{" +
                "result=" + result +
                ", brokerWhitelist=" + brokerWhitelist.size() +
                ", thirdPartyWhitelist=" + thirdPartyWhitelist.size() +
                '}';
    }
}
