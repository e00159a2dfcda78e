/*
 * Pooled event record with an integer type and a payload, which GameObject queues for deferred
 * delivery.
 */
package com.wellarex.onegunhero.core;

import com.wellarex.onegunhero.pooling.HashPools;

public class Message implements HashPools.Poolable {

    public int type;
    public Object data;

    public static Message obtain(int type, Object data){
        // Returns a pooled instance when one is available, and creates one otherwise.
        Message msg = (Message) HashPools.obtain(Message.class);
        if (msg == null) {
            msg = new Message();
        }
            
        msg.type = type;
        msg.data = data;
        return msg;
    }

    /**
     * Nothing to clear, because obtain overwrites both fields.
     */
    @Override
    public void reset() {
        
    }
}
