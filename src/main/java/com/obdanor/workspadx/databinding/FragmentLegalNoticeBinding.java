/*
 * Gives a fragment typed, final references to every view of the legal notice layout, so it never
 * calls findViewById itself. Control runs from inflate, which builds the view tree and may attach
 * it, to bind, which looks up each required view under the root, to the private constructor, which
 * only stores what bind found. The fields point into the tree that getRoot returns, so they share
 * that tree's lifetime, and no method here changes a view. Every id is checked against the root at
 * bind time, so a layout that drops or retypes a view fails then, not at build time.
 */
package com.obdanor.workspadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.obdanor.workspadx.R;

/**
 * Holds the views of R.layout.fragment_legal_notice: the toolbar, the version and copyright lines
 * and one TextView per paragraph of the notice. Every view is required, and bind throws if any of
 * them is absent.
 */
public final class FragmentLegalNoticeBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout only after every lookup has succeeded, so the layout's
   * top element has to be a LinearLayout or binding ends in ClassCastException. The field is
   * private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyright;

  /**
   * Each view field is public and final, set once by the constructor. Callers may change a view's
   * text or visibility, but no field can later be pointed at a different view.
   */
  @NonNull
  public final TextView legalNoticeEight;

  @NonNull
  public final TextView legalNoticeElevenFour;

  @NonNull
  public final TextView legalNoticeElevenOne;

  @NonNull
  public final TextView legalNoticeElevenThree;

  @NonNull
  public final TextView legalNoticeElevenTwo;

  @NonNull
  public final TextView legalNoticeFifteenFive;

  @NonNull
  public final TextView legalNoticeFifteenFour;

  @NonNull
  public final TextView legalNoticeFifteenOne;

  @NonNull
  public final TextView legalNoticeFifteenThree;

  /**
   * Title views are ordinary TextView fields like the paragraph views. Nothing in this class
   * treats them differently, and each one has its own required id.
   */
  @NonNull
  public final TextView legalNoticeFifteenTitle;

  @NonNull
  public final TextView legalNoticeFifteenTwo;

  @NonNull
  public final TextView legalNoticeFive;

  /**
   * Four sorts before FourteenOne because a shorter name that is a prefix of a longer one sorts
   * first.
   */
  @NonNull
  public final TextView legalNoticeFour;

  @NonNull
  public final TextView legalNoticeFourteenOne;

  @NonNull
  public final TextView legalNoticeFourteenTitle;

  @NonNull
  public final TextView legalNoticeFourteenTwo;

  @NonNull
  public final TextView legalNoticeNineOne;

  @NonNull
  public final TextView legalNoticeNineThree;

  @NonNull
  public final TextView legalNoticeNineTwo;

  @NonNull
  public final TextView legalNoticeOne;

  @NonNull
  public final TextView legalNoticeSevenOne;

  @NonNull
  public final TextView legalNoticeSevenTitle;

  @NonNull
  public final TextView legalNoticeSevenTwo;

  @NonNull
  public final TextView legalNoticeSixFive;

  @NonNull
  public final TextView legalNoticeSixFour;

  @NonNull
  public final TextView legalNoticeSixOne;

  @NonNull
  public final TextView legalNoticeSixSix;

  @NonNull
  public final TextView legalNoticeSixThree;

  @NonNull
  public final TextView legalNoticeSixTitle;

  @NonNull
  public final TextView legalNoticeSixTwo;

  /**
   * Sorting is case-sensitive. After the shared 'Six', the capital letters that follow in SixFive
   * through SixTwo come before the lowercase 't' of SixteenFive, so all the Six views precede the
   * Sixteen views.
   */
  @NonNull
  public final TextView legalNoticeSixteenFive;

  @NonNull
  public final TextView legalNoticeSixteenFour;

  @NonNull
  public final TextView legalNoticeSixteenOne;

  @NonNull
  public final TextView legalNoticeSixteenSix;

  @NonNull
  public final TextView legalNoticeSixteenThree;

  @NonNull
  public final TextView legalNoticeSixteenTitle;

  @NonNull
  public final TextView legalNoticeSixteenTwo;

  /**
   * Within a number group the order follows the spelled-out word, not its value, so the Ten views
   * run Eight, Five, Four, Nine, One, Seven, Six, Ten, Three, Title, Two.
   */
  @NonNull
  public final TextView legalNoticeTenEight;

  @NonNull
  public final TextView legalNoticeTenFive;

  @NonNull
  public final TextView legalNoticeTenFour;

  @NonNull
  public final TextView legalNoticeTenNine;

  @NonNull
  public final TextView legalNoticeTenOne;

  @NonNull
  public final TextView legalNoticeTenSeven;

  @NonNull
  public final TextView legalNoticeTenSix;

  @NonNull
  public final TextView legalNoticeTenTen;

  @NonNull
  public final TextView legalNoticeTenThree;

  /**
   * Its id has to exist in the layout even if the fragment never reads this field, because bind
   * checks every id unconditionally.
   */
  @NonNull
  public final TextView legalNoticeTenTitle;

  @NonNull
  public final TextView legalNoticeTenTwo;

  @NonNull
  public final TextView legalNoticeThirteenFive;

  @NonNull
  public final TextView legalNoticeThirteenFour;

  @NonNull
  public final TextView legalNoticeThirteenOne;

  @NonNull
  public final TextView legalNoticeThirteenThree;

  @NonNull
  public final TextView legalNoticeThirteenTwo;

  @NonNull
  public final TextView legalNoticeThree;

  @NonNull
  public final TextView legalNoticeTwelve;

  @NonNull
  public final TextView legalNoticeTwo;

  /**
   * The one field typed as the appcompat Toolbar rather than TextView. The layout must declare
   * that class, or a subclass of it, under this id.
   */
  @NonNull
  public final Toolbar toolbarLegalNotice;

  /**
   * Last in sort order, and therefore the last view bind checks.
   */
  @NonNull
  public final TextView version;

  /**
   * Private, so bind is the only way to build a binding. The 56 legalNotice parameters all share
   * the TextView type, so two of them passed in swapped order would still compile and silently
   * fill the wrong fields. bind's final call keeps the same name order as this list.
   */
  private FragmentLegalNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView copyright,
      @NonNull TextView legalNoticeEight, @NonNull TextView legalNoticeElevenFour,
      @NonNull TextView legalNoticeElevenOne, @NonNull TextView legalNoticeElevenThree,
      @NonNull TextView legalNoticeElevenTwo, @NonNull TextView legalNoticeFifteenFive,
      @NonNull TextView legalNoticeFifteenFour, @NonNull TextView legalNoticeFifteenOne,
      @NonNull TextView legalNoticeFifteenThree, @NonNull TextView legalNoticeFifteenTitle,
      @NonNull TextView legalNoticeFifteenTwo, @NonNull TextView legalNoticeFive,
      @NonNull TextView legalNoticeFour, @NonNull TextView legalNoticeFourteenOne,
      @NonNull TextView legalNoticeFourteenTitle, @NonNull TextView legalNoticeFourteenTwo,
      @NonNull TextView legalNoticeNineOne, @NonNull TextView legalNoticeNineThree,
      @NonNull TextView legalNoticeNineTwo, @NonNull TextView legalNoticeOne,
      @NonNull TextView legalNoticeSevenOne, @NonNull TextView legalNoticeSevenTitle,
      @NonNull TextView legalNoticeSevenTwo, @NonNull TextView legalNoticeSixFive,
      @NonNull TextView legalNoticeSixFour, @NonNull TextView legalNoticeSixOne,
      @NonNull TextView legalNoticeSixSix, @NonNull TextView legalNoticeSixThree,
      @NonNull TextView legalNoticeSixTitle, @NonNull TextView legalNoticeSixTwo,
      @NonNull TextView legalNoticeSixteenFive, @NonNull TextView legalNoticeSixteenFour,
      @NonNull TextView legalNoticeSixteenOne, @NonNull TextView legalNoticeSixteenSix,
      @NonNull TextView legalNoticeSixteenThree, @NonNull TextView legalNoticeSixteenTitle,
      @NonNull TextView legalNoticeSixteenTwo, @NonNull TextView legalNoticeTenEight,
      @NonNull TextView legalNoticeTenFive, @NonNull TextView legalNoticeTenFour,
      @NonNull TextView legalNoticeTenNine, @NonNull TextView legalNoticeTenOne,
      @NonNull TextView legalNoticeTenSeven, @NonNull TextView legalNoticeTenSix,
      @NonNull TextView legalNoticeTenTen, @NonNull TextView legalNoticeTenThree,
      @NonNull TextView legalNoticeTenTitle, @NonNull TextView legalNoticeTenTwo,
      @NonNull TextView legalNoticeThirteenFive, @NonNull TextView legalNoticeThirteenFour,
      @NonNull TextView legalNoticeThirteenOne, @NonNull TextView legalNoticeThirteenThree,
      @NonNull TextView legalNoticeThirteenTwo, @NonNull TextView legalNoticeThree,
      @NonNull TextView legalNoticeTwelve, @NonNull TextView legalNoticeTwo,
      @NonNull Toolbar toolbarLegalNotice, @NonNull TextView version) {
    // No null checks happen here. The @NonNull marks are annotations for tools and are not
    // enforced at run time, so this constructor relies on bind having rejected every null first.
    this.rootView = rootView;
    this.copyright = copyright;
    this.legalNoticeEight = legalNoticeEight;
    this.legalNoticeElevenFour = legalNoticeElevenFour;
    this.legalNoticeElevenOne = legalNoticeElevenOne;
    this.legalNoticeElevenThree = legalNoticeElevenThree;
    this.legalNoticeElevenTwo = legalNoticeElevenTwo;
    this.legalNoticeFifteenFive = legalNoticeFifteenFive;
    this.legalNoticeFifteenFour = legalNoticeFifteenFour;
    this.legalNoticeFifteenOne = legalNoticeFifteenOne;
    this.legalNoticeFifteenThree = legalNoticeFifteenThree;
    this.legalNoticeFifteenTitle = legalNoticeFifteenTitle;
    this.legalNoticeFifteenTwo = legalNoticeFifteenTwo;
    this.legalNoticeFive = legalNoticeFive;
    this.legalNoticeFour = legalNoticeFour;
    this.legalNoticeFourteenOne = legalNoticeFourteenOne;
    this.legalNoticeFourteenTitle = legalNoticeFourteenTitle;
    this.legalNoticeFourteenTwo = legalNoticeFourteenTwo;
    this.legalNoticeNineOne = legalNoticeNineOne;
    this.legalNoticeNineThree = legalNoticeNineThree;
    this.legalNoticeNineTwo = legalNoticeNineTwo;
    this.legalNoticeOne = legalNoticeOne;
    this.legalNoticeSevenOne = legalNoticeSevenOne;
    this.legalNoticeSevenTitle = legalNoticeSevenTitle;
    this.legalNoticeSevenTwo = legalNoticeSevenTwo;
    this.legalNoticeSixFive = legalNoticeSixFive;
    this.legalNoticeSixFour = legalNoticeSixFour;
    this.legalNoticeSixOne = legalNoticeSixOne;
    this.legalNoticeSixSix = legalNoticeSixSix;
    this.legalNoticeSixThree = legalNoticeSixThree;
    this.legalNoticeSixTitle = legalNoticeSixTitle;
    this.legalNoticeSixTwo = legalNoticeSixTwo;
    this.legalNoticeSixteenFive = legalNoticeSixteenFive;
    this.legalNoticeSixteenFour = legalNoticeSixteenFour;
    this.legalNoticeSixteenOne = legalNoticeSixteenOne;
    this.legalNoticeSixteenSix = legalNoticeSixteenSix;
    this.legalNoticeSixteenThree = legalNoticeSixteenThree;
    this.legalNoticeSixteenTitle = legalNoticeSixteenTitle;
    this.legalNoticeSixteenTwo = legalNoticeSixteenTwo;
    this.legalNoticeTenEight = legalNoticeTenEight;
    this.legalNoticeTenFive = legalNoticeTenFive;
    this.legalNoticeTenFour = legalNoticeTenFour;
    this.legalNoticeTenNine = legalNoticeTenNine;
    this.legalNoticeTenOne = legalNoticeTenOne;
    this.legalNoticeTenSeven = legalNoticeTenSeven;
    this.legalNoticeTenSix = legalNoticeTenSix;
    this.legalNoticeTenTen = legalNoticeTenTen;
    this.legalNoticeTenThree = legalNoticeTenThree;
    this.legalNoticeTenTitle = legalNoticeTenTitle;
    this.legalNoticeTenTwo = legalNoticeTenTwo;
    this.legalNoticeThirteenFive = legalNoticeThirteenFive;
    this.legalNoticeThirteenFour = legalNoticeThirteenFour;
    this.legalNoticeThirteenOne = legalNoticeThirteenOne;
    this.legalNoticeThirteenThree = legalNoticeThirteenThree;
    this.legalNoticeThirteenTwo = legalNoticeThirteenTwo;
    this.legalNoticeThree = legalNoticeThree;
    this.legalNoticeTwelve = legalNoticeTwelve;
    this.legalNoticeTwo = legalNoticeTwo;
    this.toolbarLegalNotice = toolbarLegalNotice;
    this.version = version;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout; it is the same object
   * bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored field, not a fresh lookup, so repeated calls give the same view.
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root gets no layout params from a parent,
   * and the caller must place it in a container.
   */
  @NonNull
  public static FragmentLegalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The binding's root is always the inflated view, whether or not it was attached; parent is
   * never returned.
   */
  @NonNull
  public static FragmentLegalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root that bind expects, while parent still supplies
    // layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_legal_notice, parent, false);
    // The view is added before bind runs, so if bind then throws for a missing view, parent
    // already holds the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, and inflate contributes only the view tree, so bind on a root
    // inflated some other way behaves the same.
    return bind(root);
  }

  /**
   * Stops at the first missing view in name order and reports only that one. With legalNoticeEight
   * and version both absent, the message names legalNoticeEight, and version is never looked up.
   */
  @NonNull
  public static FragmentLegalNoticeBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so it is still in scope after the block ends, where the
    // error message needs it.
    int id;
    // id is set before each lookup, so after a break it holds the first id with no matching view.
    missingId: {
      id = R.id.copyright;
      // findViewById searches rootView itself and all its descendants, so a required view may sit
      // at any depth. The result is cast to the variable's type on assignment.
      TextView copyright = rootView.findViewById(id);
      // A null skips every later lookup and the constructor call and jumps straight to the error
      // path after the block.
      if (copyright == null) {
        break missingId;
      }

      // From here on, each block repeats the same three steps (set id, look up, break on null)
      // once per field, in field order.
      id = R.id.legalNoticeEight;
      TextView legalNoticeEight = rootView.findViewById(id);
      if (legalNoticeEight == null) {
        break missingId;
      }

      id = R.id.legalNoticeElevenFour;
      TextView legalNoticeElevenFour = rootView.findViewById(id);
      if (legalNoticeElevenFour == null) {
        break missingId;
      }

      id = R.id.legalNoticeElevenOne;
      TextView legalNoticeElevenOne = rootView.findViewById(id);
      if (legalNoticeElevenOne == null) {
        break missingId;
      }

      id = R.id.legalNoticeElevenThree;
      TextView legalNoticeElevenThree = rootView.findViewById(id);
      if (legalNoticeElevenThree == null) {
        break missingId;
      }

      id = R.id.legalNoticeElevenTwo;
      TextView legalNoticeElevenTwo = rootView.findViewById(id);
      if (legalNoticeElevenTwo == null) {
        break missingId;
      }

      id = R.id.legalNoticeFifteenFive;
      TextView legalNoticeFifteenFive = rootView.findViewById(id);
      if (legalNoticeFifteenFive == null) {
        break missingId;
      }

      id = R.id.legalNoticeFifteenFour;
      TextView legalNoticeFifteenFour = rootView.findViewById(id);
      if (legalNoticeFifteenFour == null) {
        break missingId;
      }

      id = R.id.legalNoticeFifteenOne;
      TextView legalNoticeFifteenOne = rootView.findViewById(id);
      if (legalNoticeFifteenOne == null) {
        break missingId;
      }

      id = R.id.legalNoticeFifteenThree;
      TextView legalNoticeFifteenThree = rootView.findViewById(id);
      if (legalNoticeFifteenThree == null) {
        break missingId;
      }

      id = R.id.legalNoticeFifteenTitle;
      TextView legalNoticeFifteenTitle = rootView.findViewById(id);
      if (legalNoticeFifteenTitle == null) {
        break missingId;
      }

      id = R.id.legalNoticeFifteenTwo;
      TextView legalNoticeFifteenTwo = rootView.findViewById(id);
      if (legalNoticeFifteenTwo == null) {
        break missingId;
      }

      id = R.id.legalNoticeFive;
      TextView legalNoticeFive = rootView.findViewById(id);
      if (legalNoticeFive == null) {
        break missingId;
      }

      // Four is looked up before the Fourteen views, so a layout that loses only FourteenOne
      // passes this check and fails a few blocks later.
      id = R.id.legalNoticeFour;
      TextView legalNoticeFour = rootView.findViewById(id);
      if (legalNoticeFour == null) {
        break missingId;
      }

      id = R.id.legalNoticeFourteenOne;
      TextView legalNoticeFourteenOne = rootView.findViewById(id);
      if (legalNoticeFourteenOne == null) {
        break missingId;
      }

      id = R.id.legalNoticeFourteenTitle;
      TextView legalNoticeFourteenTitle = rootView.findViewById(id);
      if (legalNoticeFourteenTitle == null) {
        break missingId;
      }

      id = R.id.legalNoticeFourteenTwo;
      TextView legalNoticeFourteenTwo = rootView.findViewById(id);
      if (legalNoticeFourteenTwo == null) {
        break missingId;
      }

      id = R.id.legalNoticeNineOne;
      TextView legalNoticeNineOne = rootView.findViewById(id);
      if (legalNoticeNineOne == null) {
        break missingId;
      }

      id = R.id.legalNoticeNineThree;
      TextView legalNoticeNineThree = rootView.findViewById(id);
      if (legalNoticeNineThree == null) {
        break missingId;
      }

      id = R.id.legalNoticeNineTwo;
      TextView legalNoticeNineTwo = rootView.findViewById(id);
      if (legalNoticeNineTwo == null) {
        break missingId;
      }

      // Checked between NineTwo and SevenOne, following the field name order. If One and Two are
      // both missing, One is reported.
      id = R.id.legalNoticeOne;
      TextView legalNoticeOne = rootView.findViewById(id);
      if (legalNoticeOne == null) {
        break missingId;
      }

      id = R.id.legalNoticeSevenOne;
      TextView legalNoticeSevenOne = rootView.findViewById(id);
      if (legalNoticeSevenOne == null) {
        break missingId;
      }

      id = R.id.legalNoticeSevenTitle;
      TextView legalNoticeSevenTitle = rootView.findViewById(id);
      if (legalNoticeSevenTitle == null) {
        break missingId;
      }

      id = R.id.legalNoticeSevenTwo;
      TextView legalNoticeSevenTwo = rootView.findViewById(id);
      if (legalNoticeSevenTwo == null) {
        break missingId;
      }

      id = R.id.legalNoticeSixFive;
      TextView legalNoticeSixFive = rootView.findViewById(id);
      if (legalNoticeSixFive == null) {
        break missingId;
      }

      id = R.id.legalNoticeSixFour;
      TextView legalNoticeSixFour = rootView.findViewById(id);
      if (legalNoticeSixFour == null) {
        break missingId;
      }

      id = R.id.legalNoticeSixOne;
      TextView legalNoticeSixOne = rootView.findViewById(id);
      if (legalNoticeSixOne == null) {
        break missingId;
      }

      id = R.id.legalNoticeSixSix;
      TextView legalNoticeSixSix = rootView.findViewById(id);
      if (legalNoticeSixSix == null) {
        break missingId;
      }

      id = R.id.legalNoticeSixThree;
      TextView legalNoticeSixThree = rootView.findViewById(id);
      if (legalNoticeSixThree == null) {
        break missingId;
      }

      id = R.id.legalNoticeSixTitle;
      TextView legalNoticeSixTitle = rootView.findViewById(id);
      if (legalNoticeSixTitle == null) {
        break missingId;
      }

      id = R.id.legalNoticeSixTwo;
      TextView legalNoticeSixTwo = rootView.findViewById(id);
      if (legalNoticeSixTwo == null) {
        break missingId;
      }

      id = R.id.legalNoticeSixteenFive;
      TextView legalNoticeSixteenFive = rootView.findViewById(id);
      if (legalNoticeSixteenFive == null) {
        break missingId;
      }

      id = R.id.legalNoticeSixteenFour;
      TextView legalNoticeSixteenFour = rootView.findViewById(id);
      if (legalNoticeSixteenFour == null) {
        break missingId;
      }

      id = R.id.legalNoticeSixteenOne;
      TextView legalNoticeSixteenOne = rootView.findViewById(id);
      if (legalNoticeSixteenOne == null) {
        break missingId;
      }

      id = R.id.legalNoticeSixteenSix;
      TextView legalNoticeSixteenSix = rootView.findViewById(id);
      if (legalNoticeSixteenSix == null) {
        break missingId;
      }

      id = R.id.legalNoticeSixteenThree;
      TextView legalNoticeSixteenThree = rootView.findViewById(id);
      if (legalNoticeSixteenThree == null) {
        break missingId;
      }

      id = R.id.legalNoticeSixteenTitle;
      TextView legalNoticeSixteenTitle = rootView.findViewById(id);
      if (legalNoticeSixteenTitle == null) {
        break missingId;
      }

      id = R.id.legalNoticeSixteenTwo;
      TextView legalNoticeSixteenTwo = rootView.findViewById(id);
      if (legalNoticeSixteenTwo == null) {
        break missingId;
      }

      // The Ten lookups follow the word order shown at the fields, so a check for TenTwo is
      // reached only after TenTitle has been found.
      id = R.id.legalNoticeTenEight;
      TextView legalNoticeTenEight = rootView.findViewById(id);
      if (legalNoticeTenEight == null) {
        break missingId;
      }

      id = R.id.legalNoticeTenFive;
      TextView legalNoticeTenFive = rootView.findViewById(id);
      if (legalNoticeTenFive == null) {
        break missingId;
      }

      id = R.id.legalNoticeTenFour;
      TextView legalNoticeTenFour = rootView.findViewById(id);
      if (legalNoticeTenFour == null) {
        break missingId;
      }

      id = R.id.legalNoticeTenNine;
      TextView legalNoticeTenNine = rootView.findViewById(id);
      if (legalNoticeTenNine == null) {
        break missingId;
      }

      id = R.id.legalNoticeTenOne;
      TextView legalNoticeTenOne = rootView.findViewById(id);
      if (legalNoticeTenOne == null) {
        break missingId;
      }

      id = R.id.legalNoticeTenSeven;
      TextView legalNoticeTenSeven = rootView.findViewById(id);
      if (legalNoticeTenSeven == null) {
        break missingId;
      }

      id = R.id.legalNoticeTenSix;
      TextView legalNoticeTenSix = rootView.findViewById(id);
      if (legalNoticeTenSix == null) {
        break missingId;
      }

      id = R.id.legalNoticeTenTen;
      TextView legalNoticeTenTen = rootView.findViewById(id);
      if (legalNoticeTenTen == null) {
        break missingId;
      }

      id = R.id.legalNoticeTenThree;
      TextView legalNoticeTenThree = rootView.findViewById(id);
      if (legalNoticeTenThree == null) {
        break missingId;
      }

      id = R.id.legalNoticeTenTitle;
      TextView legalNoticeTenTitle = rootView.findViewById(id);
      if (legalNoticeTenTitle == null) {
        break missingId;
      }

      id = R.id.legalNoticeTenTwo;
      TextView legalNoticeTenTwo = rootView.findViewById(id);
      if (legalNoticeTenTwo == null) {
        break missingId;
      }

      // The Thirteen group is the last numbered group checked because 'Thi' sorts after 'Te'. Only
      // Three, Twelve, Two, the toolbar and version follow.
      id = R.id.legalNoticeThirteenFive;
      TextView legalNoticeThirteenFive = rootView.findViewById(id);
      if (legalNoticeThirteenFive == null) {
        break missingId;
      }

      id = R.id.legalNoticeThirteenFour;
      TextView legalNoticeThirteenFour = rootView.findViewById(id);
      if (legalNoticeThirteenFour == null) {
        break missingId;
      }

      id = R.id.legalNoticeThirteenOne;
      TextView legalNoticeThirteenOne = rootView.findViewById(id);
      if (legalNoticeThirteenOne == null) {
        break missingId;
      }

      id = R.id.legalNoticeThirteenThree;
      TextView legalNoticeThirteenThree = rootView.findViewById(id);
      if (legalNoticeThirteenThree == null) {
        break missingId;
      }

      id = R.id.legalNoticeThirteenTwo;
      TextView legalNoticeThirteenTwo = rootView.findViewById(id);
      if (legalNoticeThirteenTwo == null) {
        break missingId;
      }

      id = R.id.legalNoticeThree;
      TextView legalNoticeThree = rootView.findViewById(id);
      if (legalNoticeThree == null) {
        break missingId;
      }

      id = R.id.legalNoticeTwelve;
      TextView legalNoticeTwelve = rootView.findViewById(id);
      if (legalNoticeTwelve == null) {
        break missingId;
      }

      // After this lookup only the toolbar and version remain; both names sort after every
      // legalNotice name.
      id = R.id.legalNoticeTwo;
      TextView legalNoticeTwo = rootView.findViewById(id);
      if (legalNoticeTwo == null) {
        break missingId;
      }

      // A view with this id that is not a Toolbar throws ClassCastException at this assignment,
      // before the null check. A wrong type is therefore reported differently from a missing view.
      id = R.id.toolbarLegalNotice;
      Toolbar toolbarLegalNotice = rootView.findViewById(id);
      if (toolbarLegalNotice == null) {
        break missingId;
      }

      id = R.id.version;
      // A Button, or any other TextView subclass, passes this typed lookup because it extends
      // TextView. An unrelated view type under this id fails the cast here.
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all 59 lookups found a view. The LinearLayout cast is the last check: a
      // root of another type throws ClassCastException, not the missing-view error below.
      return new FragmentLegalNoticeBinding((LinearLayout) rootView, copyright, legalNoticeEight,
          legalNoticeElevenFour, legalNoticeElevenOne, legalNoticeElevenThree, legalNoticeElevenTwo,
          legalNoticeFifteenFive, legalNoticeFifteenFour, legalNoticeFifteenOne,
          legalNoticeFifteenThree, legalNoticeFifteenTitle, legalNoticeFifteenTwo, legalNoticeFive,
          legalNoticeFour, legalNoticeFourteenOne, legalNoticeFourteenTitle, legalNoticeFourteenTwo,
          legalNoticeNineOne, legalNoticeNineThree, legalNoticeNineTwo, legalNoticeOne,
          legalNoticeSevenOne, legalNoticeSevenTitle, legalNoticeSevenTwo, legalNoticeSixFive,
          legalNoticeSixFour, legalNoticeSixOne, legalNoticeSixSix, legalNoticeSixThree,
          legalNoticeSixTitle, legalNoticeSixTwo, legalNoticeSixteenFive, legalNoticeSixteenFour,
          legalNoticeSixteenOne, legalNoticeSixteenSix, legalNoticeSixteenThree,
          legalNoticeSixteenTitle, legalNoticeSixteenTwo, legalNoticeTenEight, legalNoticeTenFive,
          legalNoticeTenFour, legalNoticeTenNine, legalNoticeTenOne, legalNoticeTenSeven,
          legalNoticeTenSix, legalNoticeTenTen, legalNoticeTenThree, legalNoticeTenTitle,
          legalNoticeTenTwo, legalNoticeThirteenFive, legalNoticeThirteenFour,
          legalNoticeThirteenOne, legalNoticeThirteenThree, legalNoticeThirteenTwo,
          legalNoticeThree, legalNoticeTwelve, legalNoticeTwo, toolbarLegalNotice, version);
    }
    // The label and this local share the name missingId but live in separate namespaces, so they
    // do not clash. getResourceName turns the int id into a package:type/entry string, so the
    // message reads 'Missing required view with ID: <package>:id/version' when version is the
    // first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned: callers get either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
