package com.dalvivan.drasanix.netbean;

/**
 * EventBus event: a search keyword typed on the simulation screen.
 */
public class SearchEvent {

    public String keyword;
    public boolean isFromAi;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public SearchEvent(String keyword, boolean isFromAi) {
        this.keyword = keyword;
        this.isFromAi = isFromAi;
    }
}
