package sdk.pendo.io.actions;

import sdk.pendo.io.models.GuideModel;

/** A visual guide whose step is one page of a carousel of steps. */
public class CarouselVisualGuide extends VisualGuide {
    private final String stepCarouselId;

    public CarouselVisualGuide(GuideModel guideModel, String stepCarouselId, VisualGuidesManager visualGuidesManager,
            StepSeenManager stepSeenManager) {
        super(guideModel, visualGuidesManager, stepSeenManager);
        this.stepCarouselId = stepCarouselId;
    }
}
