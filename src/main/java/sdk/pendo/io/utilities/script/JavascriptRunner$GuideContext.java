package sdk.pendo.io.utilities.script;

/**
 * The guide that a guide's commands come from, handed along with them when they are read
 * (GuideViewBuilder.bindView). Written from its caller.
 */
public class JavascriptRunner$GuideContext {

    public final String guideId;

    public JavascriptRunner$GuideContext(String guideId) {
        this.guideId = guideId;
    }
}
