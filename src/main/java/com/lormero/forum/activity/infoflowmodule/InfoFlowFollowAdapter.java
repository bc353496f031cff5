package com.lormero.forum.activity.infoflowmodule;

import com.lormero.forum.entity.follow.InfoFollowEntity;

/**
 * An entry of the follow feed and its like state.
 */
public class InfoFlowFollowAdapter {

    private final InfoFollowEntity data;

    public InfoFlowFollowAdapter(InfoFollowEntity data) {
        this.data = data;
    }

    /** 1 liked, 0 not; the like count follows. */
    public void updateLikeState(int isLike) {
        if (data.is_like() != isLike) {
            data.setIs_like(isLike);
            data.setLike_num(data.getLike_num() + (isLike == 1 ? 1 : -1));
        }
    }

    public InfoFollowEntity getData() {
        return data;
    }
}
