-- The database of the Rummy server: drops and recreates rummy_db with the tables the code uses.
DROP DATABASE IF EXISTS rummy_db;
CREATE DATABASE rummy_db;
USE rummy_db;

CREATE TABLE `user` (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100),
  image VARCHAR(255),
  coin DECIMAL(12,2) NOT NULL DEFAULT 0,
  deposit_coin DECIMAL(12,2) NOT NULL DEFAULT 0,
  user_type INT NOT NULL DEFAULT 0 -- 1 marks a bot account
);

CREATE TABLE admin (
  cash_bot INT NOT NULL DEFAULT 0
);

CREATE TABLE league_match (
  game_id VARCHAR(64),
  entry_fee INT NOT NULL DEFAULT 0,
  max_player INT NOT NULL DEFAULT 0,
  game_type INT NOT NULL DEFAULT 4,
  board_user INT NOT NULL DEFAULT 4,
  promoted_player INT NOT NULL DEFAULT 1
);

CREATE TABLE tournament_list (
  tournament_id VARCHAR(64),
  status INT NOT NULL DEFAULT 0,
  status_string VARCHAR(64)
);

CREATE TABLE player_details (
  id INT AUTO_INCREMENT PRIMARY KEY,
  tournament_id VARCHAR(64),
  player_id INT,
  status INT NOT NULL DEFAULT 0,
  description VARCHAR(255),
  is_prime INT NOT NULL DEFAULT 0,
  join_fee INT NOT NULL DEFAULT 0,
  player_rank INT NOT NULL DEFAULT 0,
  tournament_position INT NOT NULL DEFAULT 0,
  level INT NOT NULL DEFAULT 0,
  player_prize DECIMAL(12,2) NOT NULL DEFAULT 0,
  max_player INT NOT NULL DEFAULT 0
);

CREATE TABLE tournament_table (
  id INT AUTO_INCREMENT PRIMARY KEY,
  table_id VARCHAR(100) UNIQUE,
  tournament_id VARCHAR(64),
  number_of_player INT,
  round_id INT,
  promoted_player INT,
  status INT NOT NULL DEFAULT 0,
  status_string VARCHAR(64)
);

CREATE TABLE tournament_table_details (
  id INT AUTO_INCREMENT PRIMARY KEY,
  table_id VARCHAR(100),
  tournament_id VARCHAR(64),
  round_number INT,
  player_id INT,
  score DECIMAL(12,2),
  player_name VARCHAR(100),
  status INT NOT NULL DEFAULT 0,
  player_position INT NOT NULL DEFAULT 0,
  UNIQUE (table_id, player_id)
);

CREATE TABLE user_transaction (
  user_id INT,
  amount DECIMAL(12,2),
  description VARCHAR(255),
  balance DECIMAL(12,2)
);

CREATE TABLE game (
  id INT AUTO_INCREMENT PRIMARY KEY,
  game_id VARCHAR(100),
  game_type INT,
  game_verient INT,
  verient_type INT,
  table_type INT,
  game_price DECIMAL(12,2),
  game_mode INT,
  user_type_in_game INT,
  winner_id INT,
  wining_price DECIMAL(12,2),
  commission DECIMAL(12,2)
);

CREATE TABLE game_round (
  game_id VARCHAR(100),
  round INT,
  joker INT
);

CREATE TABLE game_detail (
  game_id VARCHAR(100),
  player_id INT,
  coin DECIMAL(12,2) NOT NULL DEFAULT 0,
  bonus DECIMAL(12,2) NOT NULL DEFAULT 0,
  win_coin DECIMAL(12,2) NOT NULL DEFAULT 0,
  isfake INT NOT NULL DEFAULT 0
);

CREATE TABLE game_round_detail (
  game_id VARCHAR(100),
  round_id INT,
  player_id INT,
  cards TEXT,
  point INT,
  score DECIMAL(12,2),
  status VARCHAR(16)
);
