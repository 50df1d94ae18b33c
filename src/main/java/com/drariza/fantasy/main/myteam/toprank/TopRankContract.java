/*
 * Declares an empty callback interface that TopRankController keeps a reference to.
 */
package com.drariza.fantasy.main.myteam.toprank;

public class TopRankContract {
    public interface Callback {
    }


}
