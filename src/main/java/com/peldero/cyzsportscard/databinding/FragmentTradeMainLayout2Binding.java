/*
 * Holds typed references to the views of the fragment_trade_main_layout2 layout, so callers read
 * fields instead of searching the tree themselves. Both inflate overloads turn that layout
 * resource into a view tree and pass its root to bind. bind looks up every required id under the
 * root, one at a time, and throws on the first id it cannot find. Only when all lookups succeed
 * does it call the private constructor with the complete set. The included no-data section is kept
 * as its own NoDataViewBinding rather than a plain view, and getRoot returns the RelativeLayout at
 * the top of the tree.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.peldero.cyzsportscard.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

/**
 * All state is set once in the private constructor, so the only ways to get an instance are the
 * two inflate methods and bind, and every one of those paths runs bind's checks first. The fields
 * hold references to live views, not copies, so a change made through a field acts on the view
 * inside the tree returned by getRoot, and those views stay reachable for as long as this object
 * is.
 */
public final class FragmentTradeMainLayout2Binding implements ViewBinding {

    /**
     * This is the top of the inflated tree, kept private and exposed only through getRoot. It is
     * typed RelativeLayout because bind casts the root to that type, so the layout's outermost
     * element must be a RelativeLayout or a subclass of it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field below, the declared type must be the class of the element carrying
     * this id or a superclass of it. A mismatch surfaces in bind as a ClassCastException at the
     * lookup, not as the missing-view NullPointerException.
     */
    @NonNull
    public final AppBarLayout appbarlayout;

    @NonNull
    public final Banner banner;

    /**
     * This is a BLLinearLayout from the com.noober.background library, so code using the field can
     * rely only on what that class and its LinearLayout base provide; interOrExterLl is typed the
     * same way.
     */
    @NonNull
    public final BLLinearLayout cardTypeLl;

    @NonNull
    public final RecyclerView exterBottomSpecailRv;

    /**
     * This is a Banner from the com.youth.banner library. Each Banner field is found on its own id
     * in bind, so setting up one of them never touches another.
     */
    @NonNull
    public final Banner exterLeftBottomBanner;

    @NonNull
    public final DrawableIndicator exterLeftBottomIndicator;

    @NonNull
    public final RelativeLayout exterLeftToRl;

    @NonNull
    public final Banner exterLeftTopBanner;

    @NonNull
    public final DrawableIndicator exterLeftTopIndicator;

    @NonNull
    public final Banner exterRightBottomBanner;

    @NonNull
    public final DrawableIndicator exterRightBottomIndicator;

    @NonNull
    public final Banner exterRightTopBanner;

    @NonNull
    public final DrawableIndicator exterRightTopIndicator;

    @NonNull
    public final RelativeLayout exterRightTopRl;

    @NonNull
    public final RecyclerView externalCardTypeRv;

    /**
     * This is typed as a plain TextView, so only TextView methods are reachable through it, and a
     * caller needing a subclass API would have to cast. internalRbtn is declared the same way.
     */
    @NonNull
    public final TextView externalRbtn;

    @NonNull
    public final LinearLayout externalSpecailAreaLeftRl;

    @NonNull
    public final ConstraintLayout externalSpecailAreaRl;

    @NonNull
    public final ImageButton floatIbtn;

    @NonNull
    public final RecyclerView hotSalerRv;

    /**
     * Each DrawableIndicator field is found independently by id, and nothing in this class links
     * an indicator to any Banner; any pairing between them has to be made by the code that uses
     * the binding.
     */
    @NonNull
    public final DrawableIndicator indicator;

    @NonNull
    public final RecyclerView interBottomSpecailRv;

    @NonNull
    public final Banner interLeftBanner;

    @NonNull
    public final DrawableIndicator interLeftIndicator;

    @NonNull
    public final BLLinearLayout interOrExterLl;

    @NonNull
    public final ImageView interOrExterSwitchIconIv;

    @NonNull
    public final TextView interOrExterTextTv;

    @NonNull
    public final Banner interRightBottomBanner;

    @NonNull
    public final DrawableIndicator interRightBottomIndicator;

    @NonNull
    public final Banner interRightTopBanner;

    @NonNull
    public final DrawableIndicator interRightTopIndicator;

    @NonNull
    public final RecyclerView internalFirstCardTypeRv;

    @NonNull
    public final RelativeLayout internalLeftPicRl;

    @NonNull
    public final TextView internalRbtn;

    @NonNull
    public final RelativeLayout internalRightTopPicRl;

    /**
     * This is held as a ViewPager2, not a RecyclerView. Content goes in through
     * ViewPager2.setAdapter, which takes a RecyclerView.Adapter, and RecyclerView methods are not
     * reachable through this field. internalThirdCardTypeRv has the same type.
     */
    @NonNull
    public final ViewPager2 internalSecondCardTypeRv;

    @NonNull
    public final ConstraintLayout internalSpecailAreaRl;

    @NonNull
    public final ViewPager2 internalThirdCardTypeRv;

    @NonNull
    public final ImageView mImgPlayer;

    @NonNull
    public final ImageView mImgShop;

    @NonNull
    public final ImageView mImgShop1;

    @NonNull
    public final CardView mImgShopCard;

    @NonNull
    public final CardView mImgShopCard1;

    @NonNull
    public final ConstraintLayout mLiShopping;

    @NonNull
    public final CardView mLiShoppingCard;

    /**
     * This holds a NoDataViewBinding, not a View. bind finds the view under R.id.nodata_include,
     * passes it to NoDataViewBinding.bind and stores what that call returns.
     */
    @NonNull
    public final NoDataViewBinding nodataInclude;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This is a SmartRefreshLayout from the com.scwang.smart.refresh library. Like the other
     * fields it is found anywhere below the root, so it does not need to be a direct child of
     * rootView.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ImageButton scanPicIbtn;

    @NonNull
    public final CardView searchCv;

    @NonNull
    public final LinearLayout searchLl;

    @NonNull
    public final RelativeLayout searchRootRl;

    @NonNull
    public final TextView searchTv;

    @NonNull
    public final LinearLayout secondCardtypeIndictorLl;

    @NonNull
    public final LinearLayout secondCardtypeIndictorLl1;

    @NonNull
    public final TabLayout tablayout;

    @NonNull
    public final LinearLayout topContentLl;

    @NonNull
    public final RelativeLayout twoRl;

    /**
     * The constructor only stores its arguments and performs no lookups or checks, relying on bind
     * to have rejected nulls. It is private so those checks cannot be bypassed. Parameter order
     * must match the argument order in bind's final call: many parameters share a type (Banner,
     * RecyclerView, DrawableIndicator, RelativeLayout, LinearLayout), so a swap there would still
     * compile yet wire a field to the wrong view.
     */
    private FragmentTradeMainLayout2Binding(@NonNull RelativeLayout rootView,
                                            @NonNull AppBarLayout appbarlayout,
                                            @NonNull Banner banner,
                                            @NonNull BLLinearLayout cardTypeLl,
                                            @NonNull RecyclerView exterBottomSpecailRv,
                                            @NonNull Banner exterLeftBottomBanner,
                                            @NonNull DrawableIndicator exterLeftBottomIndicator,
                                            @NonNull RelativeLayout exterLeftToRl,
                                            @NonNull Banner exterLeftTopBanner,
                                            @NonNull DrawableIndicator exterLeftTopIndicator,
                                            @NonNull Banner exterRightBottomBanner,
                                            @NonNull DrawableIndicator exterRightBottomIndicator,
                                            @NonNull Banner exterRightTopBanner,
                                            @NonNull DrawableIndicator exterRightTopIndicator,
                                            @NonNull RelativeLayout exterRightTopRl,
                                            @NonNull RecyclerView externalCardTypeRv,
                                            @NonNull TextView externalRbtn,
                                            @NonNull LinearLayout externalSpecailAreaLeftRl,
                                            @NonNull ConstraintLayout externalSpecailAreaRl,
                                            @NonNull ImageButton floatIbtn,
                                            @NonNull RecyclerView hotSalerRv,
                                            @NonNull DrawableIndicator indicator,
                                            @NonNull RecyclerView interBottomSpecailRv,
                                            @NonNull Banner interLeftBanner,
                                            @NonNull DrawableIndicator interLeftIndicator,
                                            @NonNull BLLinearLayout interOrExterLl,
                                            @NonNull ImageView interOrExterSwitchIconIv,
                                            @NonNull TextView interOrExterTextTv,
                                            @NonNull Banner interRightBottomBanner,
                                            @NonNull DrawableIndicator interRightBottomIndicator,
                                            @NonNull Banner interRightTopBanner,
                                            @NonNull DrawableIndicator interRightTopIndicator,
                                            @NonNull RecyclerView internalFirstCardTypeRv,
                                            @NonNull RelativeLayout internalLeftPicRl,
                                            @NonNull TextView internalRbtn,
                                            @NonNull RelativeLayout internalRightTopPicRl,
                                            @NonNull ViewPager2 internalSecondCardTypeRv,
                                            @NonNull ConstraintLayout internalSpecailAreaRl,
                                            @NonNull ViewPager2 internalThirdCardTypeRv,
                                            @NonNull ImageView mImgPlayer,
                                            @NonNull ImageView mImgShop,
                                            @NonNull ImageView mImgShop1,
                                            @NonNull CardView mImgShopCard,
                                            @NonNull CardView mImgShopCard1,
                                            @NonNull ConstraintLayout mLiShopping,
                                            @NonNull CardView mLiShoppingCard,
                                            @NonNull NoDataViewBinding nodataInclude,
                                            @NonNull RecyclerView recyclerView,
                                            @NonNull SmartRefreshLayout refreshLayout,
                                            @NonNull ImageButton scanPicIbtn,
                                            @NonNull CardView searchCv,
                                            @NonNull LinearLayout searchLl,
                                            @NonNull RelativeLayout searchRootRl,
                                            @NonNull TextView searchTv,
                                            @NonNull LinearLayout secondCardtypeIndictorLl,
                                            @NonNull LinearLayout secondCardtypeIndictorLl1,
                                            @NonNull TabLayout tablayout,
                                            @NonNull LinearLayout topContentLl,
                                            @NonNull RelativeLayout twoRl) {
        // These are plain assignments that can happen in any order, since no field depends on
        // another and no view state or listener is touched here.
        this.rootView = rootView;
        this.appbarlayout = appbarlayout;
        this.banner = banner;
        this.cardTypeLl = cardTypeLl;
        this.exterBottomSpecailRv = exterBottomSpecailRv;
        this.exterLeftBottomBanner = exterLeftBottomBanner;
        this.exterLeftBottomIndicator = exterLeftBottomIndicator;
        this.exterLeftToRl = exterLeftToRl;
        this.exterLeftTopBanner = exterLeftTopBanner;
        this.exterLeftTopIndicator = exterLeftTopIndicator;
        this.exterRightBottomBanner = exterRightBottomBanner;
        this.exterRightBottomIndicator = exterRightBottomIndicator;
        this.exterRightTopBanner = exterRightTopBanner;
        this.exterRightTopIndicator = exterRightTopIndicator;
        this.exterRightTopRl = exterRightTopRl;
        this.externalCardTypeRv = externalCardTypeRv;
        this.externalRbtn = externalRbtn;
        this.externalSpecailAreaLeftRl = externalSpecailAreaLeftRl;
        this.externalSpecailAreaRl = externalSpecailAreaRl;
        this.floatIbtn = floatIbtn;
        this.hotSalerRv = hotSalerRv;
        this.indicator = indicator;
        this.interBottomSpecailRv = interBottomSpecailRv;
        this.interLeftBanner = interLeftBanner;
        this.interLeftIndicator = interLeftIndicator;
        this.interOrExterLl = interOrExterLl;
        this.interOrExterSwitchIconIv = interOrExterSwitchIconIv;
        this.interOrExterTextTv = interOrExterTextTv;
        this.interRightBottomBanner = interRightBottomBanner;
        this.interRightBottomIndicator = interRightBottomIndicator;
        this.interRightTopBanner = interRightTopBanner;
        this.interRightTopIndicator = interRightTopIndicator;
        this.internalFirstCardTypeRv = internalFirstCardTypeRv;
        this.internalLeftPicRl = internalLeftPicRl;
        this.internalRbtn = internalRbtn;
        this.internalRightTopPicRl = internalRightTopPicRl;
        this.internalSecondCardTypeRv = internalSecondCardTypeRv;
        this.internalSpecailAreaRl = internalSpecailAreaRl;
        this.internalThirdCardTypeRv = internalThirdCardTypeRv;
        this.mImgPlayer = mImgPlayer;
        this.mImgShop = mImgShop;
        this.mImgShop1 = mImgShop1;
        this.mImgShopCard = mImgShopCard;
        this.mImgShopCard1 = mImgShopCard1;
        this.mLiShopping = mLiShopping;
        this.mLiShoppingCard = mLiShoppingCard;
        this.nodataInclude = nodataInclude;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scanPicIbtn = scanPicIbtn;
        this.searchCv = searchCv;
        this.searchLl = searchLl;
        this.searchRootRl = searchRootRl;
        this.searchTv = searchTv;
        this.secondCardtypeIndictorLl = secondCardtypeIndictorLl;
        this.secondCardtypeIndictorLl1 = secondCardtypeIndictorLl1;
        this.tablayout = tablayout;
        this.topContentLl = topContentLl;
        this.twoRl = twoRl;
    }

    /**
     * This satisfies ViewBinding.getRoot with a narrower return type, so callers get the
     * RelativeLayout without casting. It returns the same object that bind received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * This overload inflates with no parent: passing null means the root gets no layout params
     * derived from a parent, and the result is never attached, which leaves placement entirely to
     * the caller.
     */
    @NonNull
    public static FragmentTradeMainLayout2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is non-null, the inflater uses it to build layout params for the root, even
     * though the inflater itself never attaches the root. If attachToParent is true, parent must
     * be non-null, otherwise parent.addView throws a NullPointerException after inflation has
     * already run.
     */
    @NonNull
    public static FragmentTradeMainLayout2Binding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot is passed as false here so that inflate returns the layout's own root. With
        // true, LayoutInflater would return parent instead, and bind would search from the wrong
        // view and cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.fragment_trade_main_layout2, parent, false);
        if (attachToParent) {
            // Attachment happens before bind. If a required view turns out to be missing, the root
            // is already inside parent when bind's exception propagates, and a caller that catches
            // it has to remove that view itself.
            parent.addView(root);
        }
        // The freshly inflated root goes through exactly the same checks as a view passed to bind
        // directly.
        return bind(root);
    }

    /**
     * bind accepts an already inflated tree and validates it, only reading the tree, never
     * creating or changing views. Lookups run in a fixed order and stop at the first absent id.
     * For example, if banner is absent, the call throws for R.id.banner and never checks
     * card_type_ll or any id after it.
     */
    @NonNull
    public static FragmentTradeMainLayout2Binding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup so that each throw passes the id that just
        // failed to missingViewFor.
        int id = R.id.appbarlayout;
        // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. Otherwise
        // it searches each direct child and that child's descendants, so rootView itself is never
        // matched. Its generic return type is taken from the assignment, so an element of an
        // incompatible class raises ClassCastException here instead of yielding null.
        AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
        if (appbarlayout == null) {
            // missingViewFor only builds the exception. The throw is written at the call site so
            // the compiler sees that control ends here, which keeps the local definitely assigned
            // and non-null for the constructor call.
            throw missingViewFor(rootView, id);
        }

        id = R.id.banner;
        Banner banner = ViewBindings.findChildViewById(rootView, id);
        if (banner == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.card_type_ll;
        BLLinearLayout cardTypeLl = ViewBindings.findChildViewById(rootView, id);
        if (cardTypeLl == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.exter_bottom_specail_rv;
        RecyclerView exterBottomSpecailRv = ViewBindings.findChildViewById(rootView, id);
        if (exterBottomSpecailRv == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.exter_left_bottom_banner;
        Banner exterLeftBottomBanner = ViewBindings.findChildViewById(rootView, id);
        if (exterLeftBottomBanner == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.exter_left_bottom_indicator;
        DrawableIndicator exterLeftBottomIndicator = ViewBindings.findChildViewById(rootView, id);
        if (exterLeftBottomIndicator == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.exter_left_to_rl;
        RelativeLayout exterLeftToRl = ViewBindings.findChildViewById(rootView, id);
        if (exterLeftToRl == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.exter_left_top_banner;
        Banner exterLeftTopBanner = ViewBindings.findChildViewById(rootView, id);
        if (exterLeftTopBanner == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.exter_left_top_indicator;
        DrawableIndicator exterLeftTopIndicator = ViewBindings.findChildViewById(rootView, id);
        if (exterLeftTopIndicator == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.exter_right_bottom_banner;
        Banner exterRightBottomBanner = ViewBindings.findChildViewById(rootView, id);
        if (exterRightBottomBanner == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.exter_right_bottom_indicator;
        DrawableIndicator exterRightBottomIndicator = ViewBindings.findChildViewById(rootView, id);
        if (exterRightBottomIndicator == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.exter_right_top_banner;
        Banner exterRightTopBanner = ViewBindings.findChildViewById(rootView, id);
        if (exterRightTopBanner == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.exter_right_top_indicator;
        DrawableIndicator exterRightTopIndicator = ViewBindings.findChildViewById(rootView, id);
        if (exterRightTopIndicator == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.exter_right_top_rl;
        RelativeLayout exterRightTopRl = ViewBindings.findChildViewById(rootView, id);
        if (exterRightTopRl == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.external_card_type_rv;
        RecyclerView externalCardTypeRv = ViewBindings.findChildViewById(rootView, id);
        if (externalCardTypeRv == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.external_rbtn;
        TextView externalRbtn = ViewBindings.findChildViewById(rootView, id);
        if (externalRbtn == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.external_specail_area_left_rl;
        LinearLayout externalSpecailAreaLeftRl = ViewBindings.findChildViewById(rootView, id);
        if (externalSpecailAreaLeftRl == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.external_specail_area_rl;
        ConstraintLayout externalSpecailAreaRl = ViewBindings.findChildViewById(rootView, id);
        if (externalSpecailAreaRl == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.float_ibtn;
        ImageButton floatIbtn = ViewBindings.findChildViewById(rootView, id);
        if (floatIbtn == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.hot_saler_rv;
        RecyclerView hotSalerRv = ViewBindings.findChildViewById(rootView, id);
        if (hotSalerRv == null) {
            throw missingViewFor(rootView, id);
        }

        // This follows the same pattern as above: the plain indicator id is looked up on its own,
        // with no tie to the banner found earlier.
        id = R.id.indicator;
        DrawableIndicator indicator = ViewBindings.findChildViewById(rootView, id);
        if (indicator == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.inter_bottom_specail_rv;
        RecyclerView interBottomSpecailRv = ViewBindings.findChildViewById(rootView, id);
        if (interBottomSpecailRv == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.inter_left_banner;
        Banner interLeftBanner = ViewBindings.findChildViewById(rootView, id);
        if (interLeftBanner == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.inter_left_indicator;
        DrawableIndicator interLeftIndicator = ViewBindings.findChildViewById(rootView, id);
        if (interLeftIndicator == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.inter_or_exter_ll;
        BLLinearLayout interOrExterLl = ViewBindings.findChildViewById(rootView, id);
        if (interOrExterLl == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.inter_or_exter_switch_icon_iv;
        ImageView interOrExterSwitchIconIv = ViewBindings.findChildViewById(rootView, id);
        if (interOrExterSwitchIconIv == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.inter_or_exter_text_tv;
        TextView interOrExterTextTv = ViewBindings.findChildViewById(rootView, id);
        if (interOrExterTextTv == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.inter_right_bottom_banner;
        Banner interRightBottomBanner = ViewBindings.findChildViewById(rootView, id);
        if (interRightBottomBanner == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.inter_right_bottom_indicator;
        DrawableIndicator interRightBottomIndicator = ViewBindings.findChildViewById(rootView, id);
        if (interRightBottomIndicator == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.inter_right_top_banner;
        Banner interRightTopBanner = ViewBindings.findChildViewById(rootView, id);
        if (interRightTopBanner == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.inter_right_top_indicator;
        DrawableIndicator interRightTopIndicator = ViewBindings.findChildViewById(rootView, id);
        if (interRightTopIndicator == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.internal_first_card_type_rv;
        RecyclerView internalFirstCardTypeRv = ViewBindings.findChildViewById(rootView, id);
        if (internalFirstCardTypeRv == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.internal_left_pic_rl;
        RelativeLayout internalLeftPicRl = ViewBindings.findChildViewById(rootView, id);
        if (internalLeftPicRl == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.internal_rbtn;
        TextView internalRbtn = ViewBindings.findChildViewById(rootView, id);
        if (internalRbtn == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.internal_right_top_pic_rl;
        RelativeLayout internalRightTopPicRl = ViewBindings.findChildViewById(rootView, id);
        if (internalRightTopPicRl == null) {
            throw missingViewFor(rootView, id);
        }

        // This result must be a ViewPager2. An element of another class with this id fails the
        // implicit cast rather than the null check.
        id = R.id.internal_second_card_type_rv;
        ViewPager2 internalSecondCardTypeRv = ViewBindings.findChildViewById(rootView, id);
        if (internalSecondCardTypeRv == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.internal_specail_area_rl;
        ConstraintLayout internalSpecailAreaRl = ViewBindings.findChildViewById(rootView, id);
        if (internalSpecailAreaRl == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.internal_third_card_type_rv;
        ViewPager2 internalThirdCardTypeRv = ViewBindings.findChildViewById(rootView, id);
        if (internalThirdCardTypeRv == null) {
            throw missingViewFor(rootView, id);
        }

        // From here to mLiShoppingCard, each resource entry name is written exactly as the local
        // and field name, unlike the snake_case ids above. Renaming one of these ids in the layout
        // therefore changes the field name to match.
        id = R.id.mImgPlayer;
        ImageView mImgPlayer = ViewBindings.findChildViewById(rootView, id);
        if (mImgPlayer == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.mImgShop;
        ImageView mImgShop = ViewBindings.findChildViewById(rootView, id);
        if (mImgShop == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.mImgShop1;
        ImageView mImgShop1 = ViewBindings.findChildViewById(rootView, id);
        if (mImgShop1 == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.mImgShopCard;
        CardView mImgShopCard = ViewBindings.findChildViewById(rootView, id);
        if (mImgShopCard == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.mImgShopCard1;
        CardView mImgShopCard1 = ViewBindings.findChildViewById(rootView, id);
        if (mImgShopCard1 == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.mLiShopping;
        ConstraintLayout mLiShopping = ViewBindings.findChildViewById(rootView, id);
        if (mLiShopping == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.mLiShoppingCard;
        CardView mLiShoppingCard = ViewBindings.findChildViewById(rootView, id);
        if (mLiShoppingCard == null) {
            throw missingViewFor(rootView, id);
        }

        // The include is looked up as a plain View, and only its presence is checked here; its
        // contents are left to the binding made just below.
        id = R.id.nodata_include;
        View nodataInclude = ViewBindings.findChildViewById(rootView, id);
        if (nodataInclude == null) {
            throw missingViewFor(rootView, id);
        }
        // Any exception raised by NoDataViewBinding.bind propagates out of this method, after
        // every lookup above has already passed.
        NoDataViewBinding nodataIncludeBinding = NoDataViewBinding.bind(nodataInclude);

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.refreshLayout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.scan_pic_ibtn;
        ImageButton scanPicIbtn = ViewBindings.findChildViewById(rootView, id);
        if (scanPicIbtn == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.search_cv;
        CardView searchCv = ViewBindings.findChildViewById(rootView, id);
        if (searchCv == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.search_ll;
        LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
        if (searchLl == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.search_root_rl;
        RelativeLayout searchRootRl = ViewBindings.findChildViewById(rootView, id);
        if (searchRootRl == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.search_tv;
        TextView searchTv = ViewBindings.findChildViewById(rootView, id);
        if (searchTv == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.second_cardtype_indictor_ll;
        LinearLayout secondCardtypeIndictorLl = ViewBindings.findChildViewById(rootView, id);
        if (secondCardtypeIndictorLl == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.second_cardtype_indictor_ll1;
        LinearLayout secondCardtypeIndictorLl1 = ViewBindings.findChildViewById(rootView, id);
        if (secondCardtypeIndictorLl1 == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.tablayout;
        TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
        if (tablayout == null) {
            throw missingViewFor(rootView, id);
        }

        id = R.id.top_content_ll;
        LinearLayout topContentLl = ViewBindings.findChildViewById(rootView, id);
        if (topContentLl == null) {
            throw missingViewFor(rootView, id);
        }

        // This is the last lookup; reaching the end of it means every id checked above was found.
        id = R.id.two_rl;
        RelativeLayout twoRl = ViewBindings.findChildViewById(rootView, id);
        if (twoRl == null) {
            throw missingViewFor(rootView, id);
        }

        // The root cast is first checked here: if the outermost element is not a RelativeLayout,
        // this throws ClassCastException even though every child lookup succeeded. The arguments
        // must follow the constructor's parameter order one for one.
        return new FragmentTradeMainLayout2Binding((RelativeLayout) rootView,
                appbarlayout,
                banner,
                cardTypeLl,
                exterBottomSpecailRv,
                exterLeftBottomBanner,
                exterLeftBottomIndicator,
                exterLeftToRl,
                exterLeftTopBanner,
                exterLeftTopIndicator,
                exterRightBottomBanner,
                exterRightBottomIndicator,
                exterRightTopBanner,
                exterRightTopIndicator,
                exterRightTopRl,
                externalCardTypeRv,
                externalRbtn,
                externalSpecailAreaLeftRl,
                externalSpecailAreaRl,
                floatIbtn,
                hotSalerRv,
                indicator,
                interBottomSpecailRv,
                interLeftBanner,
                interLeftIndicator,
                interOrExterLl,
                interOrExterSwitchIconIv,
                interOrExterTextTv,
                interRightBottomBanner,
                interRightBottomIndicator,
                interRightTopBanner,
                interRightTopIndicator,
                internalFirstCardTypeRv,
                internalLeftPicRl,
                internalRbtn,
                internalRightTopPicRl,
                internalSecondCardTypeRv,
                internalSpecailAreaRl,
                internalThirdCardTypeRv,
                mImgPlayer,
                mImgShop,
                mImgShop1,
                mImgShopCard,
                mImgShopCard1,
                mLiShopping,
                mLiShoppingCard,
                nodataIncludeBinding,
                recyclerView,
                refreshLayout,
                scanPicIbtn,
                searchCv,
                searchLl,
                searchRootRl,
                searchTv,
                secondCardtypeIndictorLl,
                secondCardtypeIndictorLl1,
                tablayout,
                topContentLl,
                twoRl);
    }

    // Builds the exception naming the layout id that could not be found.
    private static NullPointerException missingViewFor(View rootView, int id) {
        // getResourceName yields the full package:type/entry form, for example a name ending in
        // :id/banner for R.id.banner. It throws Resources.NotFoundException if the id is not a
        // resource of rootView's Resources, and that exception would then replace the one built
        // here.
        String resourceName = rootView.getResources().getResourceName(id);
        // The exception is returned rather than thrown so each call site can write throw directly.
        // Its message is the fixed prefix followed by that full resource name, which tells a
        // maintainer which id in the layout is absent.
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
