/*
 * Generic event wrapper pairing an integer event code with an optional error number and a typed
 * payload, all read through getters only.
 */
package cn.obnovio.weitaixin.event;

/**
 * 事件中心
 *
 * @param <T>
 */
public class EventCenter<T>
{
    private int eventCode = -1;
    private int errorNum = -1;
    private T data;

    public EventCenter(int eventCode, int errorNum, T data)
    {
        this.eventCode = eventCode;
        this.errorNum = errorNum;
        this.data = data;
    }

    /**
     * Leaves errorNum at its initial -1, so getErrorNum() returns -1 for events built without one.
     */
    public EventCenter(int eventCode, T data)
    {
        this.eventCode = eventCode;
        this.data = data;
    }


    /**
     * Delegates with a null payload, so getData() returns null.
     */
    public EventCenter(int eventCode)
    {
        this(eventCode, null);
    }

    public int getEventCode()
    {
        return eventCode;
    }

    public T getData()
    {
        return data;
    }

    public int getErrorNum()
    {
        return errorNum;
    }
}
