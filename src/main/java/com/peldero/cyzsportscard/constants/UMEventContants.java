/*
 * Declares string event identifiers for launch, circle, publish, synthesize and profile actions.
 * Each value is the constant's name written in mixed case.
 */
package com.peldero.cyzsportscard.constants;

public interface UMEventContants {
    String USER_LAUNCH="User_Launch";
    String CIRCLE_TAP="Circle_Tap";
    String CIRCLE_SHOW_PUBLISH="Circle_Show_Publish";
    String CIRLCE_POST_PUBLISH="Cirlce_Post_Publish";
    String CC_PUBLISH_VIDEO="CC_Publish_Video";
    String SYNTHESIZE_TYPE="Synthesize_Type";


    String CIRCLE_HEADER="Circle_Header";
    String CIRCLE_CATEGORY="Circle_Category";
    String PROFILE_MESSAGE="Profile_Message";

}
