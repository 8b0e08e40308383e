/*
 * Carries the topic choice through the event bus. All three fields are set once in the constructor
 * and have no setters. For a removal (2), id and topicName hold whatever the sender passed.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * The topic chosen for a card-circle post: 1 a topic was chosen (id and topicName), 2 it was
 * removed.
 */
public class NCardCirclePublishEventMsg {

    private int id;
    private int operateType;
    private String topicName;

    public NCardCirclePublishEventMsg(int operateType, int id, String topicName) {
        this.operateType = operateType;
        this.id = id;
        this.topicName = topicName;
    }

    public int getId() {
        return id;
    }

    public int getOperateType() {
        return operateType;
    }

    public String getTopicName() {
        return topicName;
    }
}
