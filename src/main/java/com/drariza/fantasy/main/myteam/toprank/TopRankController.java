/*
 * Stores the callback given at construction and defines no other behaviour.
 */
package com.drariza.fantasy.main.myteam.toprank;

public class TopRankController {



    private TopRankContract.Callback callback;


    public TopRankController(TopRankContract.Callback callback) {
        this.callback = callback;
    }


}
