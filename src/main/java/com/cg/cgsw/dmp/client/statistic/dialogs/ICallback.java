package com.cg.cgsw.dmp.client.statistic.dialogs;

/** 
 * Use method {@link #callback()}
 * whenever you need to wake something up<br>
 * example: 
 * <code>
 * if(object instanceof ICallback){
 * ((ICallback)object).callback();
 * }
 * </code>
 */
 public interface ICallback
{
    /**
     * whenever you need to wake something up<br>
     * example: 
     * <code>
     * if(object instanceof ICallback){
     *   ((ICallback)object).callback();
     * }
     * </code>
     */
    void callback();
}
