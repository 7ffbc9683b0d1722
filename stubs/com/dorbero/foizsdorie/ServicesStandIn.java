// Stand-in for the platform's ad, leaderboard, store and analytics services: prints each call.
package com.dorbero.foizsdorie;

public class ServicesStandIn implements Callback {
	private final int bannerHeight;
	private GameApp game;

	/**
	 * On READY, the banner height is reserved at the top of the level, as a banner would.
	 */
	public ServicesStandIn(int bannerHeight) {
		this.bannerHeight = bannerHeight;
	}

	public void setGame(GameApp game) {
		this.game = game;
	}

	@Override
	public void sendMessage(int message) {
		switch (message) {
			case GameApp.READY:
				System.out.println("READY");
				game.setLevelTopPadding(bannerHeight);
				break;
			case GameApp.SHOW_INSTERSTITIALS:
				System.out.println("SHOW_INSTERSTITIALS");
				break;
			case GameApp.OPEN_LEADERBOARD:
				System.out.println("OPEN_LEADERBOARD high score " + GameApp.data.getHiScore());
				break;
			case GameApp.OPEN_MARKET:
				System.out.println("OPEN_MARKET");
				break;
			case GameApp.SUBMIT_SCORE:
				System.out.println("SUBMIT_SCORE high score " + GameApp.data.getHiScore());
				break;
		}
	}

	@Override
	public void trackEvent(String label) {
		System.out.println("event " + label);
	}

	@Override
	public void trackScreen(String name) {
		System.out.println("screen " + name);
	}
}
