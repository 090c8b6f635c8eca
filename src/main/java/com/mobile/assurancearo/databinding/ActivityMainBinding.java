/*
 * Collects the main layout's views into typed fields: a DrawerLayout root, the fragment container,
 * the navigation view and the toolbar. The inflate methods build the tree and pass it to bind,
 * which resolves the children by ID and throws naming the first absent one, so a returned instance
 * has no null field.
 */
package com.mobile.assurancearo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.mobile.assurancearo.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FragmentContainerView assurancearoFragment;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final Toolbar topToolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull FragmentContainerView assurancearoFragment, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView, @NonNull Toolbar topToolbar) {
    this.rootView = rootView;
    this.assurancearoFragment = assurancearoFragment;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching requires a non-null parent; the one-argument inflate passes null with false and so
    // skips this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error below can name it.
    int id;
    missingId: {
      // Only the three children are looked up; the drawer is the root itself and is taken by the
      // cast below.
      id = R.id.assurancearo_fragment;
      FragmentContainerView assurancearoFragment = ViewBindings.findChildViewById(rootView, id);
      if (assurancearoFragment == null) {
        break missingId;
      }

      // A root that is not a DrawerLayout throws ClassCastException here, after the fragment
      // container has already been found, rather than the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, assurancearoFragment, drawerLayout,
          navView, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
