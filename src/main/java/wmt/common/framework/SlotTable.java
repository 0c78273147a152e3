/*
 * Fills three rows of 84 slot numbers where entry j of row i is j / array[i] % array2[i] + 1; with
 * 2 and 3, j = 0 to 6 gives 1,1,2,2,3,3,1.
 */
package wmt.common.framework;

final class SlotTable
{
	int[][] slots;

	public SlotTable( final int[] array, final int[] array2 )
	{
		slots = new int[][] { new int[ 84 ], new int[ 84 ], new int[ 84 ] };
		// array may hold at most three entries, none of them zero, and array2 needs at least as
		// many nonzero entries.
		for ( int i = 0; i < array.length; ++i )
		{
			for ( int j = 0; j < this.slots[ i ].length; ++j )
			{
				slots[ i ][ j ] = j / array[ i ] % array2[ i ] + 1;
			}
		}
	}
}
