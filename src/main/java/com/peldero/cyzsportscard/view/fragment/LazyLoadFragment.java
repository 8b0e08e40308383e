/*
 * Holds two flags: one records whether the first load has happened for the whole fragment, and one
 * records it for the current view. A load comes either from setUserVisibleHint, while the fragment
 * is already resumed, or from onResume, while it is marked visible. Both go through dispatchLoad,
 * which picks loadData the first time and tryLoadMemoryData after that.
 */
package com.peldero.cyzsportscard.view.fragment;

/**
 * Base for fragments that fetch their data only when the user sees them (ViewPager pages and
 * tabs): {@link #loadData()} runs the first time the fragment is visible with its view, and
 * {@link #tryLoadMemoryData()} each later time it is shown again.
 */
public class LazyLoadFragment extends BaseFragment {

    /** True once loadData has run for this fragment. */
    private boolean isDataLoaded;
    /** True once the current view has been given its data; a new view starts false. */
    private boolean isViewLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page swiped into view while the fragment is already running loads at once; before
        // that, onResume does it.
        if (isVisibleToUser && isResumed() && getView() != null) {
            dispatchLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isViewLoaded check stops a plain resume of the same view from reloading, for example
        // when returning from another activity; a swipe back through setUserVisibleHint has no
        // such check and always reloads.
        if (getUserVisibleHint() && !isViewLoaded && getView() != null) {
            dispatchLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view starts unloaded, so the next visible onResume loads it again, through
        // tryLoadMemoryData because isDataLoaded stays true.
        isViewLoaded = false;
    }

    private void dispatchLoad() {
        isViewLoaded = true;
        if (isDataLoaded) {
            tryLoadMemoryData();
        } else {
            isDataLoaded = true;
            loadData();
        }
    }

    /**
     * The first load, when the fragment is first shown.
     */
    protected void loadData() {
    }

    /**
     * A reload each time the fragment is shown again after its first load.
     */
    protected void tryLoadMemoryData() {
    }
}
