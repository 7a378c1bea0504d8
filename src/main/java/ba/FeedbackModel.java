package ba;

import java.util.LinkedHashMap;
import java.util.Map;

/** A user's feedback with the device it came from; sent as JSON (Gson) to the feedback store. */
public class FeedbackModel {
    private String version_name;
    private String model_name;
    private String OS_version;
    private String date;
    private String ram;
    private String featuresYouLikeMost;
    private String feedbackText;
    /** Each question with the answer chosen, in the order asked. */
    private final Map<String, String> feedBack = new LinkedHashMap<>();

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public void setOS_version(String OS_version) {
        this.OS_version = OS_version;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public void addFeedBack(String question, String answer) {
        feedBack.put(question, answer);
    }

    public void setFeaturesYouLikeMost(String featuresYouLikeMost) {
        this.featuresYouLikeMost = featuresYouLikeMost;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
    }
}
