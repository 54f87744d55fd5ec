package com.fenvania.aly.ui;

/**
 * The activity that shows a loading window while a requested rewarded video is not loaded yet.
 */
public interface AdActivity {

    void showLoadingRewardVideoWindow();

    void hideLoadingRewardVideoWindow();
}
