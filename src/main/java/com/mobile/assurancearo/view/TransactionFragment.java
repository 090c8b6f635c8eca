/*
 * An empty fragment with no views or behaviour of its own.
 */
package com.mobile.assurancearo.view;

import androidx.fragment.app.Fragment;

public class TransactionFragment extends Fragment {
}
