package unnamed;

import syviza.definition.ModulationType;

/**
 * Maps a rate code of the modulation table to the modulation it runs at: a maximum-gain code
 * counts as its base modulation, so codes compare in modulation order.
 */
final class RateCodeMapper
{
    private RateCodeMapper()
    {
    }

    static ModulationType map(ModulationType code)
    {
        if (code == ModulationType.qpskMaxGain)
        {
            return ModulationType.qpsk;
        }
        if (code == ModulationType.sixteenQamMaxGain)
        {
            return ModulationType.sixteenQam;
        }
        if (code == ModulationType.thirtyTwoQamMaxGain)
        {
            return ModulationType.thirtyTwoQam;
        }
        if (code == ModulationType.sixtyFourQamMaxGain)
        {
            return ModulationType.sixtyFourQam;
        }
        if (code == ModulationType.oneTwentyEightQamMaxGain)
        {
            return ModulationType.oneTwentyEightQam;
        }
        if (code == ModulationType.twoFiftySixQamMaxGain)
        {
            return ModulationType.twoFiftySixQam;
        }
        return code;
    }
}
