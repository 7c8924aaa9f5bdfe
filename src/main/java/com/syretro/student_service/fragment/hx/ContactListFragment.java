/*
 * Uses the EaseUI contact list screen unchanged, adding no behaviour of its own.
 */
package com.syretro.student_service.fragment.hx;

import com.hyphenate.easeui.ui.EaseContactListFragment;

public class ContactListFragment extends EaseContactListFragment {
}
