/*
 * Drives full-screen video fallback for a reward slot. The constructor registers itself on the
 * callback and reads the slot's backup SDK list. Each loadAd or onSdkFailed call then pops the
 * next tag and posts a load for that network to the main thread. The callback holds the listeners
 * and records the last failed SDK, and onLoadError reports the final error to the ad listener only
 * once the backup list is used up.
 */
package com.lannevel.union.sdk.adloader;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.GdtAdapter;
import com.lannevel.union.sdk.adapter.KsAdapter;
import com.lannevel.union.sdk.adapter.SspAdapter;
import com.lannevel.union.sdk.adapter.TtAdapter;
import com.lannevel.union.sdk.rewardvideo.RewardVideoCallback;

import java.util.List;

public final class RewardVideoLoader implements AdLoader {
    RewardVideoCallback listener;
    private List<String> backupSdks;
    private Handler handler;
    private int attemptCount = 0;
    UnionAdSlot slot;

    /**
     * The listener must be non-null, since it is dereferenced here to store the back reference;
     * slotId is used only to look up backups.
     */
    public RewardVideoLoader(UnionAdSlot slot,
                             RewardVideoCallback listener,
                             String slotId) {
        this.slot = slot;
        this.listener = listener;
        listener.loader = this;
        this.backupSdks = AdTool.getAdTool().getAdxManager().getFullScreenBackupSdkList(slotId);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAdLoaded(Object data) {
        // Forwards the loaded ad to the load listener; data must be a UnionRewardVideoAd or the
        // cast throws.
        if (listener != null && listener.loadListener != null) {
            listener.loadListener.onLoad((UnionRewardVideoAd) data);
        }
    }

    @Override
    public void loadAd(final String sdkName) {
        if (listener == null || slot == null || listener.adListener == null) {
            return;
        }

        if (backupSdks == null || backupSdks.size() == 0) {
            return;
        }

        // Example: backups [__sdk__tt, __sdk__gdt] with sdkName "tt" skip tt and load gdt, leaving
        // the list empty. With only [__sdk__tt] left, tt is tried again because no other entry
        // exists.
        String backupSdk = backupSdks.get(0);
        backupSdks.remove(0);
        // skip a backup entry that is the sdk which just failed
        if (("__sdk__gdt".equalsIgnoreCase(backupSdk) && "gdt".equals(sdkName) && backupSdks.size() > 0) ||
                ("__sdk__tt".equalsIgnoreCase(backupSdk) && "tt".equals(sdkName) && backupSdks.size() > 0)) {
            backupSdk = backupSdks.get(0);
            backupSdks.remove(0);
        }

        attemptCount++;
        Long.valueOf(this.slot.getSlotId());
        slot.setAdCount(1);
        // Records on the shared callback the SDK that just failed.
        listener.lastSdk = sdkName;
        loadSdk(backupSdk);
    }

    @Override
    public void requestAd(String sdkName, String slotType) {

    }

    @Override
    public void onAdsReady(List<String> sdkNames, UnionRewardVideoAd ad) {

    }

    @Override
    public boolean isExhausted() {
        return slot == null || listener.adListener == null || backupSdks == null || backupSdks.size() == 0;
    }

    @Override
    public boolean onLoadError(int code, String msg) {
        // Returns true when the failure is final and has been reported; false tells the caller
        // that backups remain, so it can keep trying.
        if (slot == null || listener.adListener == null || backupSdks == null || backupSdks.size() == 0) {
            if (listener.adListener != null) {
                listener.adListener.onError(code, msg);
            }
            return true;
        }

        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public void onSdkFailed(String sdkName) {
        if (slot == null || listener.adListener == null || backupSdks == null || backupSdks.size() == 0) {
            return;
        }

        // Unlike loadAd, takes the head as is, without skipping the failed SDK.
        String backupSdk = backupSdks.get(0);
        backupSdks.remove(0);

        attemptCount++;
        Long.valueOf(slot.getSlotId());
        slot.setAdCount(1);
        loadSdk(backupSdk);
    }

    private void loadSdk(final String sdkName) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Adapters are started on the main looper. Only ks and gdt set an app id, and every branch
        // asks for the "fs" unit id of its network.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if ("__sdk__ks".equals(sdkName)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ks", "fs"));
                    KsAdapter.loadFullScreenVideo(slot, listener);
                } else if ("__sdk__gdt".equals(sdkName)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt", "fs"));
                    GdtAdapter.loadFullScreenVideo(slot, listener);
                } else if ("__sdk__ssp".equals(sdkName)) {
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ssp", "fs"));
                    SspAdapter.loadFullScreenVideo(slot, listener);
                } else {
                    // tt and any unknown name load through tt
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt", "fs"));
                    TtAdapter.loadFullScreenVideo(slot, listener);
                }
            }
        });
    }
}
