// Stand-in for update_app (com.vector.update_app), not served by this registry: what the
// update check found, as the app's parseJson fills it.
package com.vector.update_app;

import java.io.Serializable;

public class UpdateAppBean implements Serializable {

    private String update;
    private String newVersion;
    private String apkFileUrl;
    private String updateLog;
    private String targetSize;
    private boolean constraint;
    private String newMd5;
    private String updateDefDialogTitle;

    /** "Yes" when a newer version is there. */
    public void setUpdate(String update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return "Yes".equals(update);
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public void setTargetSize(String targetSize) {
        this.targetSize = targetSize;
    }

    /** A forced update: the dialog can't be closed without updating. */
    public boolean isConstraint() {
        return constraint;
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }

    public String getNewMd5() {
        return newMd5;
    }

    public void setNewMd5(String newMd5) {
        this.newMd5 = newMd5;
    }

    public String getUpdateDefDialogTitle() {
        return updateDefDialogTitle;
    }

    public void setUpdateDefDialogTitle(String updateDefDialogTitle) {
        this.updateDefDialogTitle = updateDefDialogTitle;
    }
}
