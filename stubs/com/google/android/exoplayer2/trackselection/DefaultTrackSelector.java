// Stand-in for ExoPlayer 2.10/2.11's trackselection.DefaultTrackSelector (library not available).
// It keeps the parameters it is given; with no tracks ever mapped it selects nothing.
package com.google.android.exoplayer2.trackselection;

import java.util.BitSet;

public class DefaultTrackSelector extends MappingTrackSelector {
    private Parameters parameters = new Parameters(null, new BitSet());

    public DefaultTrackSelector() {
    }

    /**
     * The factory is ignored here, while ExoPlayer's selector uses it to build adaptive
     * selections.
     */
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }

    public ParametersBuilder buildUponParameters() {
        return parameters.buildUpon();
    }

    /**
     * Only stores the parameters, while ExoPlayer's selector also invalidates so the player
     * selects tracks again.
     */
    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public static final class Parameters {
        public final String preferredTextLanguage;
        private final BitSet rendererDisabledFlags;

        private Parameters(String preferredTextLanguage, BitSet rendererDisabledFlags) {
            this.preferredTextLanguage = preferredTextLanguage;
            this.rendererDisabledFlags = rendererDisabledFlags;
        }

        public boolean getRendererDisabled(int rendererIndex) {
            return rendererDisabledFlags.get(rendererIndex);
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(this);
        }
    }

    public static final class ParametersBuilder {
        private String preferredTextLanguage;
        private final BitSet rendererDisabledFlags;

        private ParametersBuilder(Parameters initialValues) {
            preferredTextLanguage = initialValues.preferredTextLanguage;
            rendererDisabledFlags = (BitSet) initialValues.rendererDisabledFlags.clone();
        }

        public ParametersBuilder setPreferredTextLanguage(String preferredTextLanguage) {
            this.preferredTextLanguage = preferredTextLanguage;
            return this;
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            rendererDisabledFlags.set(rendererIndex, disabled);
            return this;
        }

        /** The stand-in keeps no per-renderer selection overrides, so there is nothing to clear. */
        public ParametersBuilder clearSelectionOverrides() {
            return this;
        }

        public Parameters build() {
            return new Parameters(preferredTextLanguage, (BitSet) rendererDisabledFlags.clone());
        }
    }
}
