package unnamed;

import com.syretro.student_service.bean.SchoolBuildItem;

/**
 * Told when a building row of ExpandableSelectAdapter is tapped.
 */
public interface BuildSelectListener {
    /**
     * @param position the row's adapter position at the time of the tap
     */
    void onBuildSelected(SchoolBuildItem data, int position);
}
