package app.bellezo.livestreaming.aitests;
