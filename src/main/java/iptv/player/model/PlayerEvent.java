/*
 * Carries one player notification to a PlayerListener: an event type plus optional integer,
 * boolean, string and object arguments. The short constructors fill one slot and leave the others
 * null, and the getters return null for any slot that was not filled.
 */
package iptv.player.model;

/**
 * @description: 播放事件
 */
public class PlayerEvent {
    private final PlayerEventType eventType;
    private final Integer argInt;
    private final Boolean argBoolean;
    private final String argString;
    private final Object argObject;

    /**
     * For a primitive int argument this overload wins over the Object one, because Integer is the
     * more specific boxed match; a bare null literal would be ambiguous among the single-argument
     * overloads.
     */
    public PlayerEvent(PlayerEventType eventType, Integer argInt) {
        this(eventType, argInt, null, null);
    }

    public PlayerEvent(PlayerEventType eventType, Boolean argBoolean) {
        this(eventType, null, argBoolean, null);
    }

    public PlayerEvent(PlayerEventType eventType, String argString) {
        this(eventType, null, null, argString);
    }

    /**
     * Catches any argument whose static type is not Integer, Boolean or String; the other three
     * slots stay null.
     */
    public PlayerEvent(PlayerEventType eventType, Object argObject) {
        this(eventType, null, null, null, argObject);
    }

    public PlayerEvent(PlayerEventType eventType, Integer argInt, Boolean argBoolean, String argString) {
        this(eventType, argInt, argBoolean, argString, null);
    }

    public PlayerEvent(PlayerEventType eventType, Integer argInt, Boolean argBoolean, String argString, Object argObject) {
        this.eventType = eventType;
        this.argBoolean = argBoolean;
        this.argInt = argInt;
        this.argString = argString;
        this.argObject = argObject;
    }

    public Boolean getArgBoolean() {
        return argBoolean;
    }

    public Integer getArgInt() {
        return argInt;
    }

    public String getArgString() {
        return argString;
    }

    public Object getArgObject() {
        return argObject;
    }

    public PlayerEventType getEventType() {
        return eventType;
    }

    @Override
    public String toString() {
        return "PlayerEvent{" +
                "eventType=" + eventType +
                ", argInt=" + argInt +
                ", argBoolean=" + argBoolean +
                ", argString='" + argString + '\'' +
                ", argObject=" + argObject +
                '}';
    }
}
