// Stand-in for RongCloud IMLib 5.x (io.rong.imlib.model.UserInfo), not served by this registry:
// a chat user's id, name and portrait.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only id, name and portrait; the library's UserInfo also carries an extra string, which is
 * neither kept nor parcelled here.
 */
public class UserInfo implements Parcelable {
    private String userId;
    private String name;
    private Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    protected UserInfo(Parcel in) {
        userId = in.readString();
        name = in.readString();
        String portrait = in.readString();
        portraitUri = portrait == null ? null : Uri.parse(portrait);
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(portraitUri == null ? null : portraitUri.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
