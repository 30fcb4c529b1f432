/*
 * Carries one label reference and looks up no views itself, so its creator assigns the field.
 */
package com.lannevel.union.sdk.ui;

import android.widget.TextView;

/**
 * The countdown label of a ks draw ad, whose view is the network's own.
 */
public class KSDrawVideoAdViewHolder {
    public TextView ad_video_time;
}
