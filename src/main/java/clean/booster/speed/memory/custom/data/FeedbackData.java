package clean.booster.speed.memory.custom.data;

/**
 * One feedback as the feedback screen fills it and FeedbackSender sends it.
 */
public class FeedbackData {
    public int type;
    public int subType;
    public int thirdType;
    public String message;
    public String contact;
}
