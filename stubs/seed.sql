-- Stand-in for Microsoft SQL Server (see the README): the source database of the stand-in, in T-SQL, run through it
-- by standin.sqlserver.Seed: two tables with rows, a view over them, a scalar function, and an empty calendar table.
create table dbo.CUSTOMER (
	CUSTOMER_ID int identity(1,1) not null primary key,
	NAME varchar(50) collate SQL_Latin1_General_CP1_CI_AS not null,
	NAME_LOCAL nvarchar(40) null,
	CREDIT_LIMIT decimal(12,2) null,
	CREATED datetime not null
)
GO
create table dbo.CUSTOMER_ORDER (
	ORDER_NO varchar(20) not null primary key,
	CUSTOMER_ID int not null,
	AMOUNT decimal(10,2) not null,
	ORDER_DATE datetime null
)
GO
insert into dbo.CUSTOMER (NAME, NAME_LOCAL, CREDIT_LIMIT, CREATED) values
	('Budi Santoso', 'Budi', 1500.00, '2024-01-15 09:30:00'),
	('Siti Rahma', null, null, '2024-02-01 14:00:00'),
	('Andi Wijaya', 'Andi', 250.50, '2024-03-10 08:15:00')
GO
insert into dbo.CUSTOMER_ORDER (ORDER_NO, CUSTOMER_ID, AMOUNT, ORDER_DATE) values
	('SO-0001', 1, 120.00, '2024-04-01 10:00:00'),
	('SO-0002', 1, 80.25, '2024-04-03 11:30:00'),
	('SO-0003', 3, 45.00, null)
GO
create view dbo.V_CUSTOMER_ORDER as
select o.ORDER_NO, c.NAME, o.AMOUNT, o.ORDER_DATE
from dbo.CUSTOMER_ORDER o
	inner join dbo.CUSTOMER c on c.CUSTOMER_ID = o.CUSTOMER_ID
GO
create function dbo.F_ORDER_TOTAL(@CUSTOMER_ID int)
returns decimal(12,2)
as
begin
	declare @TOTAL decimal(12,2)
	select @TOTAL = sum(AMOUNT) from dbo.CUSTOMER_ORDER where CUSTOMER_ID = @CUSTOMER_ID
	return isnull(@TOTAL, 0)
end
GO
create table dbo.DW_DIM_CALENDAR (
	CALENDAR_SR_KEY int not null primary key,
	DATE_ID date not null,
	YYYY int, QQ int, MM int, WK int, ISO8601_WK int, DW int, DD int, DY int,
	QQ_ID varchar(7), MM_ID varchar(7), MM_NAME varchar(8), WK_ID varchar(8), ISO8601_WK_ID varchar(8),
	DW_ID varchar(3), DWL_ID varchar(9), DD_ID varchar(10), DY_ID varchar(8)
)
GO
