package unnamed;

import com.syretro.student_service.bean.SchoolFloorItem;

/**
 * Told when a storey row of ExpandableSelectAdapter is tapped.
 */
public interface FloorSelectListener {
    /**
     * @param position the row's adapter position at the time of the tap
     */
    void onFloorSelected(SchoolFloorItem data, int position);
}
