/*
 * Wraps one feed page. The outer class only nests DataEntity, whose feed list of InfoFlowPaiEntity
 * items stays null until set.
 */
package com.lormero.forum.entity.infoflowmodule.base;

import com.lormero.forum.entity.infoflowmodule.InfoFlowPaiEntity;

import java.util.List;

public class ModuleDataEntity {

    /**
     * One page of a feed.
     */
    public static class DataEntity {

        private List<InfoFlowPaiEntity> feed;

        public List<InfoFlowPaiEntity> getFeed() {
            return feed;
        }

        public void setFeed(List<InfoFlowPaiEntity> feed) {
            this.feed = feed;
        }
    }
}
