/*
 * Runnable that calls updateTerrain on the fragment when action is 0. Any other action byte calls
 * refreshTerrain instead.
 */
package unnamed;

import com.vallaza.ARYamaNavi.TerrainDataMapFragment;

public final class TerrainMapTask implements Runnable{

    public final byte action;
    public final TerrainDataMapFragment fragment;

    public TerrainMapTask(TerrainDataMapFragment terrainDataMapFragment, byte b) {
        this.action = b;
        this.fragment = terrainDataMapFragment;
    }
    @Override
    public final void run(){
        switch (this.action) {
            case 0:
                TerrainDataMapFragment.updateTerrain(this.fragment);
                return;
            default:
                TerrainDataMapFragment.refreshTerrain(this.fragment);
        }
    }
}
