package com.peldero.cyzsportscard.view.fragment;

/**
 * MainActivity's chat tab: every conversation of the IM list, as CustomConversationListFragment
 * shows them.
 */
public class KLConversationListFragment extends CustomConversationListFragment {
}
