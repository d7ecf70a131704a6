package app.model6;

import java.io.Serializable;

import w7.b_2;

/**
 * Wraps one CriteriaGroup; getData returns null when none was set.
 */
public class CriteriaResponse implements Serializable
{
    @b_2("data")
    private CriteriaGroup data;
    
    
    public final CriteriaGroup getData()
    {
        return data;
    }

}
